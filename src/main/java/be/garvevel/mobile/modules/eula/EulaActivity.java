/*
 * Shows the end user agreement and records the user's answer. On creation it fetches the agreement
 * from the account repository, wraps the returned HTML in a page with a header image, title and
 * browser link, and loads it into the web view. Accept asks for confirmation, then calls
 * acceptEula and, on success, opens NavigationDrawerActivity with the otherUser flag and finishes.
 * Decline closes the screen, unless the loaded response allows postponing, in which case a dialog
 * offers to skip until a date. Both network subscriptions go into the activity's
 * compositeDisposable.
 */
package be.garvevel.mobile.modules.eula;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.NavigationDrawerActivity;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.LanguageUtils;
import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.modules.BaseActivity;
import be.garvevel.mobile.network.interfaces.AccountRepository;
import be.garvevel.mobile.network.responses.EulaResponse;
import be.garvevel.mobile.services.utils.OkHttpUtils;
import be.garvevel.widget.dialogs.DialogHelper;
import be.garvevel.widget.web.VideoEnabledWebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;

public class EulaActivity extends BaseActivity {

    @BindView(R.id.webview) public VideoEnabledWebView webView;
    @BindView(R.id.btn_decline) public Button btnDecline;
    @BindView(R.id.btn_accept) public Button btnAccept;

    /**
     * Read from the intent extra in onCreate and passed on unchanged to NavigationDrawerActivity
     * on accept or skip.
     */
    public boolean otherUser;
    /**
     * Stays null until getEula succeeds, so a decline tap before the agreement arrives just
     * finishes the activity.
     */
    public EulaResponse eulaResponse;
    public final AccountRepository accountService = Application.getInstance().appComponent.accountRepository();
    public final SchedulerProvider schedulerProvider = Application.getInstance().appComponent.schedulerProvider();

    /**
     * The extra key must match the one read in onCreate; when the extra is missing, onCreate falls
     * back to false.
     */
    public static Intent newIntent(Context context, boolean otherUser) {
        Intent intent = new Intent(context, EulaActivity.class);
        intent.putExtra("ARG_OTHER_USER", otherUser);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class flags a restart after process death, the layout, bindings, listeners
        // and the fetch are all skipped.
        if (restartingAfterProcessDeath) return;
        setContentView(R.layout.activity_eula);
        ButterKnife.bind(this);

        setSupportActionBar(getActionBarToolbar());
        getSupportActionBar().setTitle(getString(R.string.eula_welcome_to_garvevel));

        otherUser = getIntent().getBooleanExtra("ARG_OTHER_USER", false);

        btnDecline.setOnClickListener(view -> {
            // Closes at once when no response has loaded yet or the server gives no show-later
            // option; otherwise it offers the postpone dialog.
            if (eulaResponse == null || !eulaResponse.isShowLaterButton()) {
                finish();
            } else {
                // The message shows the show-later date formatted as weekday, day and month name
                // in the app's locale. Skip is the positive button and decline the negative one.
                DialogHelper.showBasicDialog(
                        EulaActivity.this,
                        0,
                        getString(R.string.eula_use_conditions),
                        getString(R.string.eula_skip_till,
                                new SimpleDateFormat("EEEE d MMMM", LanguageUtils.getLocale(EulaActivity.this))
                                        .format(eulaResponse.getShowLaterDate())),
                        getString(R.string.eula_skip),
                        null,
                        getString(R.string.eula_decline),
                        true,
                        new DialogHelper.SimpleDialogCallbacks() {
                            @Override
                            public void onPositiveClick(DialogInterface dialog) {
                                // Skipping goes on to the main screen without calling acceptEula,
                                // so the agreement stays unaccepted.
                                startActivity(NavigationDrawerActivity.newIntent(EulaActivity.this, otherUser));
                                finish();
                            }

                            @Override
                            public void onNeutralClick(DialogInterface dialog) {

                            }

                            @Override
                            public void onNegativeClick(DialogInterface dialog) {
                                finish();
                            }
                        }
                );
            }
        });
        // Accept only opens a confirmation dialog; the network call happens only on its positive
        // button, and cancel does nothing.
        btnAccept.setOnClickListener(v -> DialogHelper.showBasicDialog(
                EulaActivity.this,
                0,
                getString(R.string.eula_use_conditions),
                getString(R.string.eula_use_conditions_confirmation),
                getString(R.string.eula_agree),
                null,
                getString(android.R.string.cancel),
                true,
                new DialogHelper.SimpleDialogCallbacks() {
                    @Override
                    public void onPositiveClick(DialogInterface dialog) {
                        // The completable runs on the io scheduler and reports on the UI thread.
                        // Navigation happens only on success; on error the handler reports it and
                        // the activity stays open.
                        Disposable disposable = accountService.acceptEula()
                                .compose(schedulerProvider.completableTransformIoToUi())
                                .subscribe(() -> {
                                    startActivity(NavigationDrawerActivity.newIntent(EulaActivity.this, otherUser));
                                    finish();
                                }, OkHttpUtils.newErrorMessageHandler(EulaActivity.this));
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNeutralClick(DialogInterface dialog) {

                    }

                    @Override
                    public void onNegativeClick(DialogInterface dialog) {

                    }
                }
        ));
        // The fetch starts right after the listeners are set, so buttons can be tapped before the
        // response arrives.
        Disposable disposable = accountService.getEula()
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(eulaResponse -> {
                    // Stored so the decline handler can read isShowLaterButton and the show-later
                    // date.
                    this.eulaResponse = eulaResponse;
                    webView.getSettings().setDefaultTextEncodingName("utf-8");

                    String mimeType = "text/html; charset=utf-8";
                    String encoding = "utf-8";
                    // The server's HTML is inserted as is after a header image, a title and a link
                    // to read the agreement in a browser.
                    String htmlPage =
                            "<body style=\"margin: 0; padding: 0\">" +
                                    "<div class='eulaImage'>" +
                                    "<img style=\"display:inline;height:auto;max-width:100%;\" src=\"eula.png\">" +
                                    "</div>" +
                                    "<div><center><h2>" + getString(R.string.eula_user_agreement) + "</h2></center></div>" +
                                    "<div>" +
                                    "<center><h3>" +
                                    "<a href=\"" + getString(R.string.eula_url_browser) + "\">" + getString(R.string.eula_read_in_browser) + "</a>" +
                                    "</h3></center>" +
                                    "</div>" +
                                    "<div style=\"margin: 3; padding: 3\">" +
                                    eulaResponse.getHtml() +
                                    "<div/>";
                    // The asset base URL lets the relative "eula.png" source resolve to the app's
                    // bundled assets.
                    webView.loadDataWithBaseURL("file:///android_asset/", htmlPage, mimeType, encoding, null);
                }, OkHttpUtils.newErrorMessageHandler(this));
        compositeDisposable.add(disposable);
    }
}
