/*
 * Shows the detail of one item, either embedded in a screen or as a dialog. onCreate reads the
 * parcelled Item, and onCreateView builds one row per visible field by its type string, appends
 * edit-history rows from the adapter when allowed, and sets up a follow toggle. When shown as a
 * dialog, onCreateDialog runs before onCreateView and sets mShowAsDialog, which chooses where the
 * follow button lives. In dialog mode it is on the layout's own toolbar; otherwise the toolbar is
 * hidden and the button comes from the host's options menu. A follow tap calls watch or unwatch
 * and, on success, updates mItem and posts an LvsWatchEvent; attachment taps download through
 * DownloadUtils, which reports failures back through the Callback methods.
 */
package be.garvevel.mobile.modules.lvs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.events.LvsWatchEvent;
import be.garvevel.mobile.model.lvs.Attachment;
import be.garvevel.mobile.model.lvs.Item;
import be.garvevel.mobile.model.lvs.ItemField;
import be.garvevel.mobile.modules.BaseDialogFragment;
import be.garvevel.mobile.modules.lvs.adapters.ItemHistoryAdapter;
import be.garvevel.mobile.modules.lvs.helpers.LvsDataHelper;
import be.garvevel.mobile.modules.lvs.helpers.LvsViewHelper;
import be.garvevel.mobile.network.utils.DownloadUtils;
import be.garvevel.mobile.services.interfaces.LvsRepository;
import be.garvevel.mobile.services.utils.OkHttpUtils;
import be.garvevel.widget.dialogs.DialogHelper;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.util.List;

public class LvsItemDetailFragment extends BaseDialogFragment implements DownloadUtils.Callback {
    /**
     * Both dependencies are taken from the application component in the constructor rather than
     * passed in, so the no-argument constructor the framework uses to recreate fragments still
     * gets them.
     */
    public final LvsRepository lvsRepository;
    public final SchedulerProvider schedulerProvider;
    /**
     * Assigned only by handleMenu when following is allowed, so it stays unset if following is
     * disallowed.
     */
    public Button mBtnFollowing;
    public Item mItem;
    public ItemHistoryAdapter mAdapter;
    /**
     * Becomes true only in onCreateDialog; onActivityCreated and onCreateView branch on it.
     */
    public boolean mShowAsDialog = false;
    public Toolbar mActionBarToolbar;

    public LvsItemDetailFragment() {
        Application application = Application.getInstance();
        lvsRepository = application.appComponent.lvsRepository();
        schedulerProvider = application.appComponent.schedulerProvider();
    }

    /**
     * Stores the item under the key "item", which onCreate reads back, so the fragment should be
     * created through this method.
     */
    public static LvsItemDetailFragment newInstance(Item item) {
        LvsItemDetailFragment f = new LvsItemDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("item", item);
        f.setArguments(args);
        return f;
    }

    /**
     * Wires the follow action of a menu that already holds menu_fragment_lvs_follow_button as its
     * last item; it is called both for the host's options menu and for the dialog's own toolbar
     * menu.
     */
    public final void handleMenu(Menu menu) {
        // the Follow just inflated, the menu's last item: the class's Follow beside it has the same id
        MenuItem menuItem = menu.getItem(menu.size() - 1);

        // When following is not allowed, the action is hidden and the method returns before any
        // listener is attached.
        if (!LvsDataHelper.INSTANCE.isFollowingAllowed()) {
            menuItem.setVisible(false);
            return;
        }

        mBtnFollowing = menuItem.getActionView().findViewById(R.id.btn_following);
        mBtnFollowing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The helper is given the opposite of the current selected state. The branch below
                // then reads isSelected again, so it acts on whatever state the helper leaves: a
                // button that was unselected is passed true and, if it then reports selected,
                // watch is called.
                LvsViewHelper.setBtnFollowingText(LvsItemDetailFragment.this.getActivity(), mBtnFollowing, !mBtnFollowing.isSelected());
                String watchType = mItem.getWatchType();

                if (mBtnFollowing.isSelected()) {
                    Disposable disposable = lvsRepository.watch(mItem.getId(), watchType)
                            .compose(schedulerProvider.completableTransformIoToUi())
                            .subscribe(new Action() {
                                @Override
                                public void run() throws Exception {
                                    // mItem and the bus event change only once the server call
                                    // completes; a failure goes to the error message handler
                                    // instead.
                                    mItem.setIsFollowing(true);
                                    Application.getInstance().appComponent.bus().post(new LvsWatchEvent(mItem.getWatchType(), mItem.getId(), true));
                                }
                            }, OkHttpUtils.newErrorMessageHandler(getContext()));
                    // Tracked in the base class's compositeDisposable together with the other
                    // subscriptions.
                    compositeDisposable.add(disposable);
                } else {
                    Disposable disposable = lvsRepository.unwatch(mItem.getId(), watchType)
                            .compose(schedulerProvider.completableTransformIoToUi())
                            .subscribe(new Action() {
                                @Override
                                public void run() throws Exception {
                                    mItem.setIsFollowing(false);
                                    Application.getInstance().appComponent.bus().post(new LvsWatchEvent(mItem.getWatchType(), mItem.getId(), false));
                                }
                            }, OkHttpUtils.newErrorMessageHandler(getContext()));
                    compositeDisposable.add(disposable);
                }
            }
        });

        // The initial text and state come from the item's stored following flag.
        LvsViewHelper.setBtnFollowingText(getActivity(), mBtnFollowing, mItem.isFollowing());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An embedded fragment contributes the follow button through the options menu. In dialog
        // mode the toolbar already carries it, so the options menu is not requested.
        if (!mShowAsDialog) setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is dereferenced directly, so the fragment needs the arguments set by
        // newInstance.
        mItem = getArguments().getParcelable("item");
        // Built once from the item's history; onCreateView asks it for each row directly instead
        // of attaching it to a list view.
        mAdapter = new ItemHistoryAdapter(getContext(), mItem.getHistory());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set here because this callback runs before onCreateView when the fragment is shown as a
        // dialog.
        mShowAsDialog = true;
        int style = STYLE_NO_TITLE;
        int theme = getTheme();
        // Keeps the current theme and only drops the dialog's title bar.
        setStyle(style, theme);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflating right before handleMenu puts the follow item last, which is the position
        // handleMenu reads.
        inflater.inflate(R.menu.menu_fragment_lvs_follow_button, menu);
        handleMenu(menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_lvs_item_detail, container, false);

        ((TextView) v.findViewById(R.id.item_title)).setText(mItem.getName());
        LinearLayout fieldsLinearLayout = v.findViewById(R.id.linear_list_fields);

        for (final ItemField field : mItem.getFields()) {
            // Hidden fields get no row at all.
            if (!field.isVisible()) continue;
            View fieldView = null;

            // The type string picks the row layout; any type not listed falls to the default
            // label/value row.
            switch (field.getType()) {
                case "title":
                    fieldView = inflater.inflate(R.layout.lvs_item_field_type_title, null);
                    final TextView txtTitle = ((TextView) fieldView);
                    txtTitle.setText(field.getLabel());

                    // For titles, the default value selects one of three sizes; any other value
                    // keeps the layout's own styling.
                    switch (field.getDefaultvalue()) {
                        case "1":
                            //Big
                            txtTitle.setTextAppearance(R.style.Style_SmscBody_Bold);
                            // Set after the style so that 18 sp replaces the style's size.
                            txtTitle.setTextSize(18);
                            txtTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.black_262626));
                            // OR-ing into the existing flags adds underlining without clearing
                            // flags already set on the paint.
                            txtTitle.setPaintFlags(txtTitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                            break;
                        case "2":
                            //Medium
                            txtTitle.setTextSize(16);
                            txtTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.black_262626));
                            txtTitle.setPaintFlags(txtTitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                            break;
                        case "3":
                            //Small
                            txtTitle.setTextSize(16);
                            break;
                    }
                    break;
                case "textarea":
                    fieldView = inflater.inflate(R.layout.lvs_item_field_type_html, null);
                    ((TextView) fieldView.findViewById(R.id.field_label)).setText(field.getLabel());

                    WebView webView = ((WebView) fieldView.findViewById(R.id.webview));
                    // The field value is rendered as HTML with no base URL, so relative references
                    // in it have nothing to resolve against.
                    webView.loadDataWithBaseURL(null, field.getValue(), "text/html", "utf-8", null);
                    break;
                case "radio":
                case "check":
                case "select":
                    fieldView = inflater.inflate(R.layout.lvs_item_field_type_linear_layout, null);
                    ((TextView) fieldView.findViewById(R.id.field_label)).setText(field.getLabel());

                    LinearLayout linearLayout = ((LinearLayout) fieldView.findViewById(R.id.field_linear_layout));

                    // Radio, check and select fields share this rendering: one check-mark row per
                    // entry in the values list, with no sign of which entry is chosen.
                    for (String value : field.getValuesList()) {
                        View child = inflater.inflate(R.layout.lvs_item_field_check_mark, null);
                        ((TextView) child.findViewById(R.id.field_value)).setText(value);
                        linearLayout.addView(child);
                    }
                    break;
                case "attach":
                    fieldView = inflater.inflate(R.layout.lvs_item_field_type_linear_layout, null);
                    ((TextView) fieldView.findViewById(R.id.field_label)).setText(field.getLabel());
                    List<Attachment> attachmentList = field.getAttachments();

                    // With no attachments, only the label is shown.
                    if (attachmentList.size() > 0) {
                        final LinearLayout linear = ((LinearLayout) fieldView.findViewById(R.id.field_linear_layout));

                        for (final Attachment attachment : attachmentList) {
                            View child = inflater.inflate(R.layout.lvs_item_field_type_attachment_item, null);
                            ((ImageView) child.findViewById(R.id.icon)).setImageDrawable(attachment.getIcon(getContext()));
                            TextView tv = ((TextView) child.findViewById(R.id.field_value));
                            tv.setText(attachment.getLabel());

                            child.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A slash is added only when the stored URL lacks one. For
                                    // example, domain D with "files/a.pdf" gives "D/files/a.pdf",
                                    // and with "/files/a.pdf" it gives the same result without a
                                    // double slash.
                                    String relUrl = (attachment.getUrl().startsWith("/")) ? "" : "/";
                                    String downloadUrl = Application.getInstance().appComponent.sessionManager().getSession().getDomainUrl() + relUrl + attachment.getUrl();
                                    // This fragment is passed as the callback, so a download or
                                    // open failure comes back to onDownloadFailed or
                                    // onFileOpenFailed.
                                    Application.getInstance().appComponent.downloadUtils().downloadAndOpenFile(getActivity(), downloadUrl, attachment.getLabel(), LvsItemDetailFragment.this);
                                }
                            });

                            linear.addView(child);
                        }
                    }
                    break;
                default:
                    fieldView = inflater.inflate(R.layout.lvs_item_field, null);
                    ((TextView) fieldView.findViewById(R.id.field_label)).setText(field.getLabel());
                    ((TextView) fieldView.findViewById(R.id.field_value)).setText(field.getRealValue());
                    break;
            }
            // Each branch of the switch assigns fieldView, so one view is added per visible field.
            fieldsLinearLayout.addView(fieldView);
        }

        if (LvsDataHelper.INSTANCE.isEditHistoryAllowed()) {
            LinearLayout historyLinearLayout = v.findViewById(R.id.linear_history);
            int countItems = mAdapter.getCount();

            for (int i = 0; i < countItems; i++) {
                // Passing null for both convertView and parent makes the adapter produce a fresh
                // view each time; these rows are added straight into the layout.
                View child = mAdapter.getView(i, null, null);
                historyLinearLayout.addView(child);
            }
        } else {
            // The whole history section, header included, is removed from layout when editing
            // history is not allowed.
            v.findViewById(R.id.linear_history_holder).setVisibility(View.GONE);
        }

        mActionBarToolbar = v.findViewById(R.id.toolbar);
        mActionBarToolbar.setTitleTextColor(ContextCompat.getColor(getContext(), android.R.color.white));

        if (mShowAsDialog) {
            // In dialog mode there is no host options menu, so the toolbar gets its own follow
            // menu and the same handleMenu wiring.
            mActionBarToolbar.inflateMenu(R.menu.menu_fragment_lvs_follow_button);
            handleMenu(mActionBarToolbar.getMenu());

            // The title is set after initActionBar so that this value is the one shown.
            initActionBar(mActionBarToolbar);
            mActionBarToolbar.setTitle(mItem.getTitle());
        } else {
            mActionBarToolbar.setVisibility(View.GONE);
        }

        return v;
    }

    @Override
    public void onDownloadFailed() {
        // The callback can arrive after the fragment is detached, when getContext is null; no
        // dialog is shown then.
        if (getContext() != null)
            DialogHelper.showDownloadFailedDialog(getContext());
    }

    @Override
    public void onFileOpenFailed() {
        // Same guard as for download failures.
        if (getContext() != null)
            DialogHelper.showOpenFileFailedDialog(getContext());
    }
}
