/*
 * Connects a dialog fragment to the Mosby MVP delegate. Each lifecycle callback first runs the
 * superclass step and then forwards to a delegate that is created lazily. That delegate is given
 * this object both as the fragment and as the delegate callback. The delegate hands the presenter
 * back through setPresenter, and getPresenter returns whatever was last stored there. The fragment
 * acts as its own view by casting itself to V.
 */
package be.garvevel.mobile.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import be.garvevel.mobile.modules.BaseDialogFragment;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import com.hannesdorfmann.mosby3.mvp.delegate.FragmentMvpDelegate;
import com.hannesdorfmann.mosby3.mvp.delegate.FragmentMvpDelegateImpl;
import com.hannesdorfmann.mosby3.mvp.delegate.MvpDelegateCallback;

public abstract class MvpDialogFragment<V extends MvpView, P extends MvpPresenter<V>> extends BaseDialogFragment implements MvpDelegateCallback<V, P>, MvpView {
    public P presenter;

    public FragmentMvpDelegate<V, P> mvpDelegate;

    @NonNull
    public FragmentMvpDelegate<V, P> getMvpDelegate() {
        if (mvpDelegate == null) {
            // The delegate is built on first use, so whichever lifecycle callback runs first can
            // reach it. The two true flags ask Mosby to keep the presenter across configuration
            // changes and while the fragment sits on the back stack.
            mvpDelegate = new FragmentMvpDelegateImpl<>(this, this, true, true);
        }

        return mvpDelegate;
    }

    @NonNull
    @Override
    public P getPresenter() {
        // Returns the field exactly as setPresenter last stored it. Before that first call it is
        // null.
        return presenter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The superclass step runs before the delegate in every callback, so the delegate always
        // sees the fragment already in the new state.
        getMvpDelegate().onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        getMvpDelegate().onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getMvpDelegate().onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getMvpDelegate().onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getMvpDelegate().onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        getMvpDelegate().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getMvpDelegate().onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getMvpDelegate().onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        getMvpDelegate().onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        getMvpDelegate().onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getMvpDelegate().onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setPresenter(@NonNull P presenter) {
        // The delegate calls this when it creates or restores the presenter. Subclasses may also
        // call it directly.
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public V getMvpView() {
        // The cast is unchecked, so subclasses must implement V themselves. A mismatch shows up
        // only later, where the object is used as V.
        return (V) this;
    }
}
