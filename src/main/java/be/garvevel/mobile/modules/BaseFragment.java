/*
 * Base for the app's fragments. It registers on the app bus for the fragment's lifetime and owns a
 * progress dialog and a disposable bag, both released in onDestroy. It also provides view helpers:
 * an empty-state view, switching between the progress and content views, a lifecycle check,
 * action-bar titles and child fragment replacement.
 */
package be.garvevel.mobile.modules;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.dagger.components.AppComponent;

import io.reactivex.disposables.CompositeDisposable;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public abstract class BaseFragment extends Fragment {

    public ProgressDialog pDialog;
    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Returns null when contentView has no R.id.empty_view. When it does have one, the image,
     * message and refresh views are expected inside it too.
     */
    public static View getConfiguredEmptyView(View contentView, Drawable drawable, String message,
                                              boolean showRefresh, View.OnClickListener onClickListener) {
        View emptyView = contentView.findViewById(R.id.empty_view);
        ImageView emptyViewImage = (ImageView) contentView.findViewById(R.id.empty_image);
        TextView emptyViewMessage = (TextView) contentView.findViewById(R.id.empty_message);
        TextView emptyViewRefresh = (TextView) contentView.findViewById(R.id.empty_refresh);
        if (emptyView != null) {
            // With no drawable the image is hidden. Refresh stays visible only when showRefresh is
            // true and a listener is given, so passing true with a null listener still hides it.
            if (drawable == null) {
                emptyViewImage.setVisibility(View.GONE);
            } else {
                emptyViewImage.setImageDrawable(drawable);
            }
            emptyViewMessage.setText(message);
            if (showRefresh && onClickListener != null) {
                emptyViewRefresh.setOnClickListener(onClickListener);
            } else {
                emptyViewRefresh.setVisibility(View.GONE);
            }
            return emptyView;
        }
        return null;
    }

    public static void sendDataToGoogleAnalytics(String dataToSend) {
        // Reports the given string as a screen view through the app component's analytics.
        Application.getInstance().appComponent.analytics().trackScreen(dataToSend);
    }

    public void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
        pDialog = null;
    }

    public AppComponent getApplicationComponent() {
        return Application.getInstance().appComponent;
    }

    public void hideDefaultProgress() {
        showHideProgress(R.id.progress, R.id.content, true);
    }

    public boolean isActivityDead() {
        // Counts the fragment as dead when there is no host, the host is finishing, the fragment
        // is not added, or the host is destroyed, checked in that order.
        if (getActivity() == null) {
            return true;
        }
        if (getActivity().isFinishing()) {
            return true;
        }
        if (!isAdded()) {
            return true;
        }
        return getActivity().isDestroyed();
    }

    public boolean listIsAtTop(StickyListHeadersListView listview) {
        // An empty list counts as at the top. Otherwise the first visible child must sit at offset
        // 0.
        return listview.getChildCount() == 0 || listview.getChildAt(0).getTop() == 0;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is balanced by the unregister in onDestroy.
        Application.getInstance().appComponent.bus().register(this);
    }

    @Override
    public void onDestroy() {
        dismissProgressDialog();
        Application.getInstance().appComponent.bus().unregister(this);
        compositeDisposable.clear();
        // A new bag replaces the cleared one, so subscriptions added after destroy still have a
        // container.
        compositeDisposable = new CompositeDisposable();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setActionBarTitle(String title) {
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(title);
            }
        }
    }

    /**
     * Prefers the parent fragment and falls back to the host activity. The cast to T is unchecked
     * under erasure, so a type mismatch shows up where the caller uses the result.
     */
    public <T> T setListener() {
        T listener = null;
        try {
            if (getParentFragment() != null) {
                listener = (T) getParentFragment();
            } else {
                listener = (T) getActivity();
            }
        } catch (Exception e) {
            // the listener stays null
        }
        return listener;
    }

    public void setMasterFragment(Fragment fragment) {
        // Uses the child fragment manager, so R.id.master must be inside this fragment's own view.
        getChildFragmentManager().beginTransaction().replace(R.id.master, fragment).commit();
    }

    public void showDefaultProgress() {
        showHideProgress(R.id.progress, R.id.content, false);
    }

    public void showDefaultProgressDialog() {
        showProgressDialog(null, getString(R.string.patience), false);
    }

    /**
     * contentVisible true shows the content and makes the progress view INVISIBLE, keeping its
     * space. false does the reverse. Nothing happens while detached, finishing or without a view.
     */
    public final void showHideProgress(int progressID, int contentID, boolean contentVisible) {
        if (!isDetached() && getActivity() != null && !getActivity().isFinishing()) {
            View view = getView();
            if (view == null) {
                return;
            }
            View progress = view.findViewById(progressID);
            if (progress != null) {
                progress.setVisibility(contentVisible ? View.INVISIBLE : View.VISIBLE);
            }
            View content = view.findViewById(contentID);
            if (content != null) {
                content.setVisibility(contentVisible ? View.VISIBLE : View.INVISIBLE);
            }
        }
    }

    public void showProgressDialog(String title, String body) {
        // The title argument is ignored here, and the dialog is not cancelable.
        showProgressDialog(null, body, false);
    }

    public void showProgressDialog(String title, String body, boolean cancelable) {
        // Only the first call creates and shows the dialog. Later calls just update its title and
        // message, and dismissProgressDialog resets it.
        if (pDialog == null) {
            pDialog = new ProgressDialog(getContext());
            pDialog.setTitle(title);
            pDialog.setMessage(body);
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(cancelable);
            pDialog.show();
        } else {
            pDialog.setTitle(title);
            pDialog.setMessage(body);
        }
    }
}
