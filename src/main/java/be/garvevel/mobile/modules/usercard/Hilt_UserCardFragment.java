/*
 * Lets Hilt inject the user card fragment, which extends the project's MVVM LCEE fragment.
 * getContext returns a wrapper that carries the fragment component, built once from the platform
 * context by initializeComponentContext. Both onAttach overloads build the wrapper and inject
 * through UserCardFragment_GeneratedInjector, with the injected flag limiting this to one
 * injection. Inflaters and the default ViewModel factory are wrapped too, so inflated views and
 * view models resolve against the fragment component.
 */
package be.garvevel.mobile.modules.usercard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import be.garvevel.mobile.modules.BaseMvvmLceeFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_UserCardFragment extends BaseMvvmLceeFragment implements GeneratedComponentManager {
    /**
     * Built from super.getContext() on first use and then kept.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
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
     * Uses super.getContext() rather than getContext(), which is overridden below and would call
     * back into this method.
     */
    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no platform context (before attach or after detach), returns null like a plain
        // fragment, unless the fix flag was disabled.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflate = super.onGetLayoutInflater(savedInstanceState);
        // The wrapped inflater gives inflated views a context that can reach the fragment
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflate, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean isSameActivity = true;
        // A wrapper kept from an earlier attach must point at the same activity. Otherwise the
        // check below throws rather than inject with a stale context.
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
        // Safe to repeat after the other overload, because both calls are idempotent.
        initializeComponentContext();
        inject();
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // Flag set first, so a second onAttach overload returns early.
        this.injected = true;
        ((UserCardFragment_GeneratedInjector) generatedComponent()).injectUserCardFragment((UserCardFragment) this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
