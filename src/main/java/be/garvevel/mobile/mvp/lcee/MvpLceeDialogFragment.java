/*
 * Adds switching between loading, content, error and empty states to the MVP dialog fragment.
 * onViewCreated looks up four child views by fixed ids and fails at once if any is missing. The
 * show methods then leave exactly one of them visible, either through LceeAnimator or by setting
 * visibility directly. A tap on the error view calls loadData(false), so a retry is a full load
 * rather than a refresh. The show methods rely on the references being set, so they belong between
 * onViewCreated and onDestroyView.
 */
package be.garvevel.mobile.mvp.lcee;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.mvp.lcee.LceeAnimator;
import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.mvp.MvpDialogFragment;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.Objects;

public abstract class MvpLceeDialogFragment<CV extends View, M, V extends MvpLceeView<M>, P extends MvpPresenter<V>> extends MvpDialogFragment<V, P> implements MvpLceeView<M> {

    public View loadingView;

    public CV contentView;

    public TextView errorView;

    public View emptyView;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping these references lets the destroyed view hierarchy be garbage-collected while
        // the fragment instance lives on, for example on the back stack.
        loadingView = null;
        contentView = null;
        errorView = null;
    }

    @CallSuper
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingView = view.findViewById(R.id.loadingView);
        // This is an unchecked assignment to CV. The layout's contentView must really be of the
        // subclass's CV type.
        contentView = view.findViewById(R.id.contentView);
        errorView = view.findViewById(R.id.errorView);
        emptyView = view.findViewById(R.id.empty_view);

        // Failing here gives a message that names the missing id. Otherwise the first show call
        // would throw a bare NullPointerException.
        Objects.requireNonNull(loadingView, "Loading view is null! Have you specified a loading view in your layout xml file?" + " You have to give your loading View the id R.id.loadingView");
        Objects.requireNonNull(contentView, "Content view is null! Have you specified a content view in your layout xml file?" + " You have to give your content View the id R.id.contentView");
        Objects.requireNonNull(errorView, "Error view is null! Have you specified an error view in your layout xml file?"
                + " You have to give your error View the id R.id.errorView");
        Objects.requireNonNull(emptyView, "Empty view is null! Have you specified an empty view in your layout xml file?" + " You have to give your empty View the id R.id.empty_view");

        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing false marks this as a normal load, so showLoading swaps in the full
                // loading view and another failure shows the error view again.
                loadData(false);
            }
        });
    }

    @Override
    public void showContent() {
        LceeAnimator.showContent(loadingView, contentView, errorView, emptyView);
    }

    @Override
    public void showEmpty() {
        LceeAnimator.showEmpty(loadingView, contentView, errorView, emptyView);
    }

    @Override
    public void showContentWithoutAnimation() {
        // Reaches the same end state as showContent, but at once: the other three views are hidden
        // with no transition.
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * A failed pull to refresh keeps the current content and shows the error as a toast; any other
     * failure replaces the content with the error view, which retries on a tap.
     */
    @Override
    public void showError(Throwable e, boolean pullToRefresh) {
        // A throwable without a message falls back to the generic error_message string resource.
        String message = e.getMessage() != null ? e.getMessage() : getString(R.string.error_message);
        if (pullToRefresh) {
            // If the fragment has no activity when a refresh fails, the message is dropped
            // silently.
            if (getActivity() != null) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Unlike the other states, the error view is shown without LceeAnimator: its visibility is
        // set directly.
        errorView.setText(message);
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading(boolean pullToRefresh) {
        // During pull to refresh nothing changes here, so the current content stays on screen.
        if (!pullToRefresh) LceeAnimator.showLoading(loadingView, contentView, errorView, emptyView);
    }
}
