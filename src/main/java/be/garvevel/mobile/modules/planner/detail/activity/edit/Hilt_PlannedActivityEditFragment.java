/*
 * Base fragment for PlannedActivityEditFragment that ties dependency injection to the fragment
 * lifecycle. Both onAttach overloads first build the component context, a wrapper around the host
 * activity, and then call inject. inject runs PlannedActivityEditFragment_GeneratedInjector once,
 * guarded by the injected flag. getContext and onGetLayoutInflater hand out wrapped contexts tied
 * to this fragment. generatedComponent lazily creates a single FragmentComponentManager.
 */
package be.garvevel.mobile.modules.planner.detail.activity.edit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import be.garvevel.mobile.modules.planner.detail.BasePlannedElementEditFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_PlannedActivityEditFragment extends BasePlannedElementEditFragment implements GeneratedComponentManager {
    /**
     * Built on the first attach or getContext call and reused afterwards. Nothing here resets it,
     * which lets onAttach(Activity) detect a later attach to a different activity.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    /**
     * Read from the host activity together with componentContext. When true, getContext returns
     * the wrapper even while getActivity() is null.
     */
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public final void initializeComponentContext() {
        // Only the first call builds the wrapper and reads the flag. Later calls keep both, even
        // if getActivity() now returns another activity.
        if (this.componentContext == null) {
            FragmentActivity activity = getActivity();
            this.componentContext = FragmentComponentManager.createContextWrapper(activity, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(getActivity());
        }
    }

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

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A new attach to the same activity passes. Attaching to a different one after the wrapper
        // exists fails, because the stored wrapper still points at the first activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // With no host activity this returns null rather than the stored wrapper, unless the flag
        // disables that.
        if (getActivity() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // The inflater's context is wrapped as well, so views inflated by this fragment get a
        // context tied to it.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    public void inject() {
        // Both onAttach paths call this. The flag makes every call after the first do nothing, so
        // fields are injected only on the first attach.
        if (!this.injected) {
            this.injected = true;
            ((PlannedActivityEditFragment_GeneratedInjector) generatedComponent()).injectPlannedActivityEditFragment((PlannedActivityEditFragment) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
