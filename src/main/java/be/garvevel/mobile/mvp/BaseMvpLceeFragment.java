/*
 * Base for LCEE fragments built on MvpLceeFragment. Between onCreate and onDestroy it stays
 * registered on the application event bus. It keeps one progress dialog in pDialog and owns a
 * CompositeDisposable that is disposed on destroy. Its helpers configure swipe-to-refresh, fill
 * the empty-state view, set the action bar title, detect a dead host, hide a floating action
 * button, and return the parent fragment or activity as a listener. Subclasses supply loadData,
 * which onRefresh calls with true.
 */
package be.garvevel.mobile.mvp;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.mvp.RefreshListener;
import be.garvevel.mobile.common.mvp.lcee.MvpLceeFragment;
import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.dagger.components.AppComponent;
import be.garvevel.mobile.services.utils.SMSCResponseHandler;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseMvpLceeFragment<CV extends View, M, V extends MvpLceeView<M>, P extends MvpPresenter<V>> extends MvpLceeFragment<CV, M, V, P> {
    /**
     * Subscriptions added here are disposed in onDestroy.
     */
    public CompositeDisposable compositeDisposable = new CompositeDisposable();
    public ProgressDialog pDialog;

    public AppComponent getApplicationComponent() {
        return Application.getInstance().appComponent;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application.getInstance().appComponent.bus().register(this);
    }

    @Override
    public void onDestroy() {
        Application.getInstance().appComponent.bus().unregister(this);
        // Disposes pending subscriptions before the fragment goes away, so their callbacks stop
        // reaching it.
        this.compositeDisposable.clear();
        this.compositeDisposable = new CompositeDisposable();
        super.onDestroy();
    }

    public void onRefresh() {
        loadData(true);
    }

    public void setRefreshLayout(SwipeRefreshLayout swipeRefreshLayout, final RefreshListener listener) {
        // The four platform colours the refresh spinner cycles through.
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Each pull gesture calls the given listener. The spinner is not stopped here.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh();
            }
        });
    }

    public void showProgressDialog(String title, String message) {
        // An existing dialog only gets a new title and message. A newly created dialog is never
        // cancelable.
        if (this.pDialog == null) {
            ProgressDialog progressDialog = new ProgressDialog(getContext());
            this.pDialog = progressDialog;
            progressDialog.setTitle(title);
            this.pDialog.setMessage(message);
            this.pDialog.setIndeterminate(false);
            this.pDialog.setCancelable(false);
            this.pDialog.show();
            return;
        }
        this.pDialog.setTitle(title);
        this.pDialog.setMessage(message);
    }

    @Override
    public void showPatienceProgressDialog() {
        showProgressDialog(null, Application.getInstance().getString(R.string.patience));
    }

    @Override
    public void dismissProgressDialog() {
        ProgressDialog progressDialog = this.pDialog;
        // Dismisses only a showing dialog. The field is reset either way, so the next call creates
        // a new dialog.
        if (progressDialog != null && progressDialog.isShowing()) {
            this.pDialog.dismiss();
        }
        this.pDialog = null;
    }

    public void setEmptyView(Drawable emptyIcon, CharSequence emptyMessage, boolean showRefreshButton, View.OnClickListener refreshClickListener) {
        // Defaults hasIcon to true, so the message keeps its layout style.
        setEmptyView(emptyIcon, emptyMessage, showRefreshButton, true, refreshClickListener);
    }

    public void setEmptyView(Drawable emptyIcon, CharSequence emptyMessage, boolean showRefreshButton, boolean hasIcon, View.OnClickListener refreshClickListener) {
        ImageView imageView = (ImageView) this.emptyView.findViewById(R.id.empty_image);
        TextView textView = (TextView) this.emptyView.findViewById(R.id.empty_message);
        TextView textView2 = (TextView) this.emptyView.findViewById(R.id.empty_refresh);
        if (emptyIcon == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageDrawable(emptyIcon);
        }
        // Without an icon, the message takes Style_SmscBody at 20 sp. setTextSize runs after
        // setTextAppearance so the 20 sp overrides the style's size.
        if (!hasIcon) {
            textView.setTextAppearance(R.style.Style_SmscBody);
            textView.setTextSize(20.0f);
        }
        textView.setText(emptyMessage);
        // Unlike the dialog variant, a null listener also hides the refresh button, even when
        // showRefreshButton is true.
        if (showRefreshButton && refreshClickListener != null) {
            textView2.setOnClickListener(refreshClickListener);
        } else {
            textView2.setVisibility(View.GONE);
        }
    }

    public void setActionBarTitle(String title) {
        FragmentActivity activity = getActivity();
        // Only an AppCompat host has a support action bar. A missing or other host leaves the
        // title unchanged.
        if (activity == null || !(activity instanceof AppCompatActivity)) {
            return;
        }
        ActionBar supportActionBar = ((AppCompatActivity) activity).getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(title);
        }
    }

    @Override
    public void showWebserviceFailure(int errorCode) {
        // Needs a context to show the message, so nothing happens once the fragment is detached.
        if (getContext() != null) {
            SMSCResponseHandler.showErrorMessage(getContext(), errorCode);
        }
    }

    @Override
    public String getErrorMessage(Throwable e, boolean pullToRefresh) {
        // No error message text from this base unless a subclass overrides it.
        return null;
    }

    public boolean isActivityDead() {
        // True before attach, while the host activity is finishing, or once the fragment is no
        // longer added.
        return getActivity() == null || getActivity().isFinishing() || !isAdded();
    }

    public <T> T setListener() {
        try {
            // The parent fragment takes priority over the activity, so a nested fragment reports
            // to its container. T is inferred from the caller's assignment.
            return getParentFragment() != null ? (T) getParentFragment() : (T) getActivity();
        } catch (Exception ignored) {
            return null;
        }
    }

    public void hideFloatingActionButton(FloatingActionButton floatingActionButton) {
        // Requires the button to sit in a CoordinatorLayout, since the cast needs
        // CoordinatorLayout.LayoutParams.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) floatingActionButton.getLayoutParams();
        // Clearing the behavior and the anchor (-1 is no view) stops the coordinator from
        // repositioning the button before it is hidden.
        layoutParams.setBehavior(null);
        layoutParams.setAnchorId(-1);
        floatingActionButton.setLayoutParams(layoutParams);
        floatingActionButton.setVisibility(View.GONE);
    }
}
