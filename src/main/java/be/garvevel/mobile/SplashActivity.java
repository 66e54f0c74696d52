/*
 * Shows the launch screen. It locks the orientation, passes notification extras to the presenter,
 * initialises the application once and stores a file shared to the app. After a delay it asks the
 * presenter to check connectivity. The presenter answers through the view methods, with either a
 * no-connection dialog or goToActivity, which plays the logo animation and opens the next screen
 * when the animation ends. The activity finishes once it has moved on or the user closes the
 * error.
 */
package be.garvevel.mobile;

import android.animation.Animator;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import be.garvevel.mobile.common.utils.FileUtils;
import be.garvevel.mobile.modules.account.AddAccountActivity;
import be.garvevel.mobile.modules.account.ui.AccountsActivity;
import be.garvevel.mobile.modules.eula.EulaActivity;
import be.garvevel.mobile.modules.externalapp.helpers.ContentShareHelper;
import be.garvevel.mobile.utils.FileTransfert;
import be.garvevel.widget.dialogs.DialogHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.hannesdorfmann.mosby3.mvp.MvpActivity;

import java.io.File;

import timber.log.Timber;

public class SplashActivity extends MvpActivity<SplashContract.View, SplashContract.Presenter> implements SplashContract.View {

    @BindView(R.id.garvevel_unavailable)
    public LinearLayout mGarvevelUnavailable;
    @BindView(R.id.txt_garvevel_unavailable)
    public TextView mTxtGarvevelUnavailable;
    @BindView(R.id.splash_logo)
    public LottieAnimationView splashLogo;
    @BindView(R.id.placeholder_image)
    public ImageView placeholderImage;

    /**
     * Created on the main thread with the activity, so the delayed connectivity check runs on the
     * UI thread.
     */
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Wide devices are locked to sensor landscape and all others to sensor portrait, before
        // the layout is set.
        if (Application.getInstance().isWide()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        // MvpActivity creates presenter inside super.onCreate through createPresenter, so
        // presenter must not be used before that call.
        presenter.checkNotification(this, getIntent().getExtras());

        // The initialized flag stops the application's initialisation from running again when the
        // splash reopens.
        if (!Application.getInstance().initialized) {
            Application.getInstance().initialize(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (getIntent() != null && getIntent().getAction() != null) {
                // A share intent contributes only its first ClipData item. That item is copied
                // into a local file under its display name, and the file URI and name are stored
                // in ContentShareHelper.
                if (getIntent().getAction().equals(Intent.ACTION_SEND)) {
                    ClipData clipData = getIntent().getClipData();
                    if (clipData != null && clipData.getItemCount() > 0) {
                        ClipData.Item item = clipData.getItemAt(0);
                        Uri fileUri = item.getUri();
                        String fileName = baseName(FileTransfert.getDisplayName(this, item.getUri()));
                        File file = FileUtils.getCopiedFile(this, fileUri, fileName);
                        ContentShareHelper.INSTANCE.setUri(Uri.fromFile(file));
                        ContentShareHelper.INSTANCE.setName(fileName);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while copying the shared file is only logged, so the splash still goes
            // on to the connectivity check.
            Timber.e(e);
        }
        // The check waits one second, and each onResume schedules its own check.
        handler.postDelayed(() -> presenter.checkConnectivity(), 1000);
    }

    /**
     * Strips any directory part from a display name, so "a/b/report.pdf" becomes "report.pdf";
     * null is returned unchanged.
     */
    private static String baseName(String name) {
        if (name == null) {
            return null;
        }
        return new File(name).getName();
    }

    @NonNull
    @Override
    public SplashContract.Presenter createPresenter() {
        // MvpActivity calls this to create the presenter, which is built with this activity.
        return new SplashPresenter(this);
    }

    @Override
    public void onBackPressed() {
        // Back opens the home screen instead of finishing, so the splash stays in its task.
        Intent home = new Intent();
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        home.setAction(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    @Override
    public void showNoConnectionError() {
        SplashContract.ErrorCode errorCode = SplashContract.ErrorCode.no_connection;
        // No dialog is shown on a finishing activity, because there is no window left to attach it
        // to.
        if (!isFinishing()) {
            if (!errorCode.equals(SplashContract.ErrorCode.no_error)) {
                switch (errorCode) {
                    case no_connection:
                        // With the code fixed to no_connection, this dialog is the one shown. Its
                        // positive callback finishes the splash; its negative callback opens
                        // wireless settings first, then finishes.
                        DialogHelper.showBasicDialog(true, this, R.drawable.feedback_app_500, getString(R.string.app_name), getString(R.string.error_no_connection),
                                getString(android.R.string.ok), null, getString(R.string.settings), false,
                                new DialogHelper.SimpleDialogCallbacks() {
                                    @Override
                                    public void onPositiveClick(DialogInterface dialog) {
                                        finish();
                                    }

                                    @Override
                                    public void onNegativeClick(DialogInterface dialog) {
                                        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                                        startActivity(intent);
                                        finish();
                                    }

                                    @Override
                                    public void onNeutralClick(DialogInterface dialog) {

                                    }
                                });
                        break;
                    case maintenance:
                        DialogHelper.showBasicDialog(true, this, R.drawable.feedback_app_503, getString(R.string._MAINTENANCE_ERROR), getString(R.string._MAINTENANCE_ERROR_MESSAGE),
                                null, getString(R.string.retry), null, false,
                                new DialogHelper.SimpleDialogCallbacks() {
                                    @Override
                                    public void onPositiveClick(DialogInterface dialog) {

                                    }

                                    @Override
                                    public void onNegativeClick(DialogInterface dialog) {

                                    }

                                    @Override
                                    public void onNeutralClick(DialogInterface dialog) {
                                        finish();
                                    }
                                });
                        break;
                    default:
                }
            }
        }
    }

    @Override
    public void goToActivity(SplashContract.ActivityType type, boolean hasOtherUser) {
        splashLogo.setAnimation("splash_lottie.json");

        // Earlier listeners are removed first, so a repeated call cannot navigate twice when the
        // animation ends.
        splashLogo.removeAllAnimatorListeners();
        splashLogo.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The static placeholder is hidden as soon as the animation starts, so the two are
                // never shown together.
                placeholderImage.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Navigation waits for the animation to end. A cancelled animation navigates
                // nowhere, and an unknown type leaves the splash open.
                switch (type) {
                    case MAIN:
                        // Only the main screen gets a fade transition. Every branch finishes the
                        // splash so Back cannot return to it.
                        startActivity(NavigationDrawerActivity.newIntent(SplashActivity.this, hasOtherUser));
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        finish();
                        break;
                    case ADDACCOUNT:
                        AddAccountActivity.Companion.start(SplashActivity.this);
                        finish();
                        break;
                    case ACCOUNTS:
                        startActivity(AccountsActivity.newIntent(SplashActivity.this, false));
                        finish();
                        break;
                    case EULA:
                        startActivity(EulaActivity.newIntent(SplashActivity.this, hasOtherUser));
                        finish();
                        break;
                    default:
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        splashLogo.playAnimation();
        // The unavailable banner is hidden and its text cleared while the animation plays.
        mGarvevelUnavailable.setVisibility(View.GONE);
        mTxtGarvevelUnavailable.setText("");
    }

}
