/*
 * Lets Hilt inject the upload dialog fragment. initializeComponentContext builds, once, a context
 * wrapper around the host activity that carries the fragment component. Both onAttach overloads
 * build that wrapper and then inject through UploadMyDocFragment_GeneratedInjector, and the
 * injected flag makes the second call a no-op. Layout inflaters and the default ViewModel factory
 * are wrapped the same way, so views and view models created here resolve from the fragment's
 * component.
 */
package be.garvevel.mobile.modules.upload;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import be.garvevel.mobile.modules.BaseDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_UploadMyDocFragment extends BaseDialogFragment implements GeneratedComponentManager {
    /**
     * Stays set after the first attach. This is why onAttach(Activity) compares the activity
     * inside it with the one being attached.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Read from the host when the wrapper is built. When true, getContext keeps returning the
     * wrapper even while getActivity is null.
     */
    public boolean disableGetContextFix;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Only the first call builds the wrapper and reads the flag. Later calls keep both unchanged.
     */
    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            FragmentActivity activity = getActivity();
            this.componentContext = FragmentComponentManager.createContextWrapper(activity, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(getActivity());
        }
    }

    @Override
    public Context getContext() {
        // Before attach or after detach, getActivity is null, so this returns null like a plain
        // fragment unless the host disabled that behaviour.
        if (getActivity() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflate = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's context lets views inflated for this fragment reach the fragment
        // component rather than only the activity's.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflate, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean isSameActivity = true;
        // A fragment kept across activity recreation would still hold a wrapper for the old
        // activity. This check fails fast instead of injecting with that stale context.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            isSameActivity = false;
        }
        Preconditions.checkState(isSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both helpers below are idempotent, so running them from both onAttach overloads does no
        // extra work.
        initializeComponentContext();
        inject();
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // Flag set before injecting, so a repeat call from the other onAttach overload returns
        // early.
        this.injected = true;
        ((UploadMyDocFragment_GeneratedInjector) generatedComponent()).injectUploadMyDocFragment((UploadMyDocFragment) this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
