/*
 * Builds the detail screen for one course item and picks a layout by the item's type: tasks, news,
 * exercises, web links and documents, or a placeholder when there is no item. The item is not
 * passed through the arguments bundle. newInstance stores it in the shared CoursesDataHelper, and
 * onCreate reads it back, so the fragment shows whatever item was stored last before it was
 * created. Each layout builder fills the shared Holder with the views it finds, and showIcon and
 * onDestroy read the icon and body WebView from it. It also implements the download callbacks,
 * showing failure dialogs only while attached to a context.
 */
package be.garvevel.mobile.modules.courses.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.model.courses.File;
import be.garvevel.mobile.model.courses.Item;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.courses.CoursesDataHelper;
import be.garvevel.mobile.network.utils.DownloadUtils;
import be.garvevel.mobile.utils.AuthenticatedBrowserUtils;
import be.garvevel.mobile.utils.BrowserUtils;
import be.garvevel.mobile.utils.IconHelper;
import be.garvevel.widget.dialogs.DialogHelper;
import be.garvevel.widget.web.FullScreenVideoWebChromeClient;
import be.garvevel.widget.web.VideoEnabledWebView;

/**
 * Fragment showing course details.
 *
 */
public class CoursesDetailsFragment extends BaseFragment implements DownloadUtils.Callback {

    /**
     * Item shown by this fragment, copied from CoursesDataHelper in onCreate; null selects the
     * placeholder layout.
     */
    public Item item;
    /**
     * View references for the current layout; each builder overwrites the fields it uses, and
     * fields it skips keep earlier values or stay null.
     */
    public Holder holder = new Holder();
    /**
     * Empty-state view configured by each builder; it is hidden whenever an item is present.
     */
    public View mEmptyView;

    /**
     * Stores the item in the CoursesDataHelper singleton and attaches an empty bundle; calling it
     * with null clears the stored item, so a later onCreate reads null.
     */
    public static CoursesDetailsFragment newInstance(Item item) {
        CoursesDetailsFragment courseDetailsFragment = new CoursesDetailsFragment();
        Bundle bundle = new Bundle();
        CoursesDataHelper.INSTANCE.setItem(item);
        courseDetailsFragment.setArguments(bundle);
        return courseDetailsFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records the screen view before the item is read, so it is also sent for the placeholder
        // screen.
        sendDataToGoogleAnalytics("Courses detail");
        item = CoursesDataHelper.INSTANCE.getItem();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(item != null) {
            // The documents type goes to the weblink layout, and types with no case, including
            // uploadzone or a null type, go to the documents layout.
            switch (item.getType()){
                case tasks:
                    return createTasksLayout(inflater,container);
                case news:
                    return createNewsDetailsLayout(inflater,container);
                case documents:
                    return createWeblinkLayout(inflater,container);
                case exercises:
                    return createExercisesLayout(inflater,container);
                case weblinks:
                    return createWeblinkLayout(inflater,container);
                default:
                    return createDocumentsLayout(inflater,container);
            }
        }
        return createNoItemsLayout(inflater,container);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // body is only set by the task, news and forced-open exercise layouts; destroying it
        // releases the WebView once the fragment ends.
        if(holder.body!=null)
            holder.body.destroy();
    }

    private View createNoItemsLayout(LayoutInflater inflater, ViewGroup container){
        View view = inflater.inflate(R.layout.fragment_courses_details_webview, container, false);

        // The last argument to getConfiguredEmptyView is false here and in every builder; the view
        // is made visible and the content area hidden, so only the "no course item" message shows.
        mEmptyView = getConfiguredEmptyView(view,ContextCompat.getDrawable(getContext(), R.drawable.grey_schoolbord), getString(R.string.no_course_item), false, null);
        mEmptyView.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE, so the content keeps its place in the layout.
        view.findViewById(R.id.courses_details_content).setVisibility(View.INVISIBLE);

        return view;
    }

    /**
     * Opens the exercise URL in an authenticated Chrome Custom Tab; it reads the field item when
     * clicked, not when the listener is set.
     */
    public View.OnClickListener openExercice = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AuthenticatedBrowserUtils.openInChromeCustomTabsWithAuthentication(requireContext(),item.getUrl(),false);
        }
    };

    /**
     * With forceOpen set, the exercise loads straight into a WebView and the header is inflated
     * separately, then put above the body; otherwise it shows an open button, or an error when the
     * type is unsupported.
     */
    private View createExercisesLayout(LayoutInflater inflater, ViewGroup container) {

        if(item!= null && item.isForceOpen()) {
            holder.view = inflater.inflate(R.layout.fragment_courses_details_webview, container, false);
            holder.header = inflater.inflate(R.layout.fragment_courses_header, container, false);
        } else {
            holder.view = inflater.inflate(R.layout.fragment_courses_details_open, container, false);
            holder.header = holder.view.findViewById(R.id.courses_details_header);
        }

        mEmptyView = getConfiguredEmptyView(holder.view, ContextCompat.getDrawable(getContext(), R.drawable.grey_exercises), getString(R.string.no_course_item), false, null);

        if (item != null) {
            mEmptyView.setVisibility(View.GONE);

            holder.title = holder.header.findViewById(R.id.courses_details_title);
            holder.subTitle = holder.header.findViewById(R.id.courses_details_subtitle);
            holder.icon = holder.header.findViewById(R.id.courses_details_icon);

            holder.title.setText(item.getTitle());
            // A blank or whitespace-only subtitle hides the subtitle view instead of showing an
            // empty line.
            if (item.getSubtitle()!= null && item.getSubtitle().trim().length()>0){
                holder.subTitle.setText(item.getSubtitle());
            } else{
                holder.subTitle.setVisibility(View.GONE);
            }

            showIcon(item);


            if (!item.isForceOpen()) {

                holder.btnOpen = holder.view.findViewById(R.id.courses_details_btn_open);
                holder.openProgress = holder.view.findViewById(R.id.courses_details_open_progress);

                holder.openProgress.setVisibility(View.GONE);

                holder.description = holder.view.findViewById(R.id.courses_details_description);
                // INVISIBLE keeps the description's space in the layout, unlike the GONE used in
                // the weblink layout.
                holder.description.setVisibility(View.INVISIBLE);

                if (item.isSupported()) {

                    holder.btnOpen.setVisibility(View.VISIBLE);
                    holder.btnOpen.setOnClickListener(openExercice);

                } else {

                    holder.btnOpen.setVisibility(View.GONE);

                    holder.openError = holder.view.findViewById(R.id.courses_details_open_error);
                    holder.openError.setText(R.string.exercise_type_not_supported);
                    holder.openError.setVisibility(View.VISIBLE);
                }

            } else {

                holder.body = holder.view.findViewById(R.id.courses_details_body);
                holder.body.loadUrl(item.getUrl());
                holder.bodyHeader = holder.view.findViewById(R.id.courses_details_body_header);
                // The separately inflated header must be added to bodyHeader, or it would never be
                // attached to the view tree.
                holder.bodyHeader.addView(holder.header);

                // Clears the flag after loading, so if the view is built again for the same item
                // it shows the open-button layout instead.
                item.setForceOpen(false);
            }

            mEmptyView.setVisibility(View.GONE);
            holder.view.findViewById(R.id.courses_details_content).setVisibility(View.VISIBLE);
        }

        return holder.view;
    }

    /**
     * Shows a task: title, a deadline subtitle, the description as HTML in a WebView, and a row
     * for each attached file inside the header.
     */
    private View createTasksLayout(LayoutInflater inflater, ViewGroup container) {

        holder.view = inflater.inflate(R.layout.fragment_courses_details_webview, container, false);

        mEmptyView = getConfiguredEmptyView(holder.view, ContextCompat.getDrawable(getContext(), R.drawable.grey_tasks), getString(R.string.no_course_item), false, null);

        if (item != null) {
            holder.header = inflater.inflate(R.layout.fragment_courses_header, container, false);

            holder.title = holder.header.findViewById(R.id.courses_details_title);
            holder.subTitle = holder.header.findViewById(R.id.courses_details_subtitle);
            holder.icon = holder.header.findViewById(R.id.courses_details_icon);

            holder.title.setText(item.getTitle());

            // The subtitle holds the deadline date only for deadline tasks; it is hidden
            // otherwise.
            if (item.isDeadline()) {
                holder.subTitle.setText(item.getDeadlineDate());
            } else {
                holder.subTitle.setVisibility(View.GONE);
            }

            showIcon(item);

            mEmptyView.setVisibility(View.GONE);

                // Destroys any WebView kept from an earlier build before the reference is
                // replaced.
                if (holder.body != null) holder.body.destroy();
                holder.body = holder.view.findViewById(R.id.courses_details_body);
                holder.bodyHeader = holder.view.findViewById(R.id.courses_details_body_header);
                holder.bodyHeader.addView(holder.header);

                if(item.getDescription() != null) {
                    holder.body.loadDataWithBaseURL("https://" + Application.getInstance().getAppComponent().sessionManager().getSession().getAccount().getDomain(), item.getDescription(), "text/html", "UTF-8", null);
                }

                LinearLayout linearLayout = holder.header.findViewById(R.id.courses_details_linearLayoutContainer);
                // Each file row opens its URL through startFormsLink, in an authenticated custom
                // tab; the row icon comes from the file's icon value through IconHelper.
                for (File file : item.getFiles()) {
                    View v = inflater.inflate(R.layout.listitem_mydoc, container, false);

                    v.setOnClickListener(view ->
                            startFormsLink(file.getUrl(),file.getLabel()));

                    ImageView icon = v.findViewById(R.id.mydoc_item_icon);
                    TextView title = v.findViewById(R.id.mydoc_item_label);

                    icon.setImageResource(IconHelper.getMimeIconDrawableResourceId(file.getIcon()));
                    title.setText(file.getLabel());

                    linearLayout.addView(v);
                }

                // The file container is only made visible when there is at least one file, so it
                // keeps its layout visibility for tasks without files.
                if(item.getFiles().size() > 0){
                    linearLayout.setVisibility(View.VISIBLE);
                }

                mEmptyView.setVisibility(View.GONE);
                holder.view.findViewById(R.id.courses_details_content).setVisibility(View.VISIBLE);
        }

        return holder.view;
    }


    /**
     * Reads newsItem without a null check; onCreateView only calls it when item is non-null.
     */
    private View createNewsDetailsLayout(LayoutInflater inflater, ViewGroup container) {
        Item newsItem = item;

        holder.view = inflater.inflate(R.layout.fragment_news_details, container, false);

        TextView lbl = holder.view.findViewById(R.id.news_details_label);
        TextView placement = holder.view.findViewById(R.id.news_details_placement);
        TextView category = holder.view.findViewById(R.id.news_details_category);
        holder.icon = holder.view.findViewById(R.id.news_details_icon);
        holder.body = holder.view.findViewById(R.id.news_details_body);

        lbl.setText(newsItem.getTitle());

        // The placement text is shown upper-cased.
        placement.setText(newsItem.getPlacement().toUpperCase());

        category.setText(newsItem.getName());

        showIcon(newsItem);

        // The chrome client gets the contentView and webViewContainer views so that video in the
        // news body can go full screen.
        holder.body.setWebChromeClient(new FullScreenVideoWebChromeClient(holder.view.findViewById(R.id.contentView), holder.view.findViewById(R.id.webViewContainer)));
        // The HTML body is only loaded when detail text exists; otherwise the WebView stays empty.
        if (newsItem.getDetail() != null) {
            holder.body.loadDataWithBaseURL("https://" + Application.getInstance().getAppComponent().sessionManager().getSession().getAccount().getDomain(), newsItem.getDetail(), "text/html", "UTF-8", null);
        }

        return holder.view;
    }

    /**
     * Used for both weblinks and documents; the open button opens the URL in a browser through
     * BrowserUtils, without the authenticated custom tab the other layouts use.
     */
    private View createWeblinkLayout(LayoutInflater inflater, ViewGroup container){
        Item item = this.item;
        holder.view = inflater.inflate(R.layout.fragment_courses_details_open, container, false);
        if (item != null) {

            mEmptyView = getConfiguredEmptyView(holder.view, ContextCompat.getDrawable(getContext(), R.drawable.grey_earth), getString(R.string.no_course_item), false, null);

            holder.header = holder.view.findViewById(R.id.courses_details_header);

            holder.title = holder.header.findViewById(R.id.courses_details_title);
            holder.title.setText(item.getTitle());

            holder.subTitle = holder.header.findViewById(R.id.courses_details_subtitle);
            holder.subTitle.setVisibility(View.GONE);

            holder.description = holder.view.findViewById(R.id.courses_details_description);
            holder.description.setVisibility(View.GONE);

            mEmptyView.setVisibility(View.GONE);
            holder.btnOpen = holder.view.findViewById(R.id.courses_details_btn_open);
            holder.openProgress = holder.view.findViewById(R.id.courses_details_open_progress);

            // Reads the URL once here; the click listener below uses this value, not the item's
            // later state.
            final String url = item.getUrl();

            holder.openProgress.setVisibility(View.GONE);

            holder.btnOpen.setVisibility(View.VISIBLE);
            holder.btnOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BrowserUtils.open(getActivity(), url, false);
                }
            });

            mEmptyView.setVisibility(View.GONE);
            holder.view.findViewById(R.id.courses_details_content).setVisibility(View.VISIBLE);
        }

        return holder.view;

    }

    /**
     * Only reached when item is non-null, so item is used without checks; the whole view is
     * clickable and opens the item URL in an authenticated tab, while the open button stays
     * hidden.
     */
    private View createDocumentsLayout(LayoutInflater inflater, ViewGroup container){
        holder.view = inflater.inflate(R.layout.fragment_courses_details_open, container, false);
        mEmptyView = getConfiguredEmptyView(holder.view, ContextCompat.getDrawable(getContext(), R.drawable.grey_file), getString(R.string.no_course_item), false, null);
        mEmptyView.setVisibility(View.GONE);

        holder.header = holder.view.findViewById(R.id.courses_details_header);
        holder.title = holder.header.findViewById(R.id.courses_details_title);
        holder.subTitle = holder.header.findViewById(R.id.courses_details_subtitle);

        holder.description = holder.header.findViewById(R.id.courses_details_description);
        // Turns off the built-in zoom controls for the description WebView.
        holder.description.getSettings().setBuiltInZoomControls(false);
        holder.icon = holder.header.findViewById(R.id.courses_details_icon);

        holder.title.setText(item.getTitle());

        if (item.getSubtitle() != null && item.getSubtitle().trim().length() > 0) {
            holder.subTitle.setText(item.getSubtitle());
        } else {
            holder.subTitle.setVisibility(View.GONE);
        }

        showIcon(item);

        // Like the subtitle, an empty or whitespace-only description hides its WebView.
        if (item.getDescription() != null && item.getDescription().trim().length() > 0) {

            holder.description.loadDataWithBaseURL("https://" + Application.getInstance().getAppComponent().sessionManager().getSession().getAccount().getDomain(), item.getDescription(), "text/html", "UTF-8", null);

        } else {
            holder.description.setVisibility(View.GONE);
        }

        holder.btnOpen = holder.view.findViewById(R.id.courses_details_btn_open);
        holder.openProgress = holder.view.findViewById(R.id.courses_details_open_progress);
        holder.openError = holder.view.findViewById(R.id.courses_details_open_error);

        mEmptyView.setVisibility(View.GONE);
        holder.view.findViewById(R.id.courses_details_content).setVisibility(View.VISIBLE);

        holder.openProgress.setVisibility(View.GONE);

        holder.btnOpen.setVisibility(View.GONE);

        holder.view.setOnClickListener(view -> startFormsLink(item.getUrl(),item.getTitle()));
        return holder.view;
    }

    /**
     * Opens the URL in an authenticated Chrome Custom Tab through requireContext.
     */
    private void startFormsLink(String url, String name){
        AuthenticatedBrowserUtils.openInChromeCustomTabsWithAuthentication(requireContext(), url, false);
    }

    /**
     * Chooses the icon in order: download iconUrl if set, else use iconId unless it is the
     * transparent placeholder, else show the generic document drawable. holder.icon must already
     * be set by the calling builder.
     */
    public final void showIcon(Item item) {
        if ( item.getIconUrl() != null) {
            Application.getInstance().getAppComponent().imageDownloader().downloadURLIntoImageView(item.getIconUrl(), holder.icon);
        } else if(item.getIconId() != R.drawable.transparent_24dp){
            holder.icon.setImageResource(item.getIconId());
        } else {
            holder.icon.setImageResource(R.drawable.document);
        }
    }

    @Override
    public void onDownloadFailed() {
        // Callbacks can arrive after detach; the context check keeps the dialog from being shown
        // then.
        if (getContext() != null) {
            DialogHelper.showDownloadFailedDialog(getContext());
        }
    }

    @Override
    public void onFileOpenFailed() {
        if (getContext() != null) {
            DialogHelper.showOpenFileFailedDialog(getContext());
        }
    }


    /**
     * Inner class holding the views of the current layout, filled by the builders and read by
     * showIcon and onDestroy.
     */
    public class Holder {
        public View view;
        public TextView title;
        public TextView subTitle;
        public VideoEnabledWebView description;
        public VideoEnabledWebView body;
        public ImageView icon;
        public View header;
        public Button btnOpen;
        public ProgressBar openProgress;
        public TextView openError;
        public LinearLayout bodyHeader;
    }


}
