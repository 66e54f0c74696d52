/*
 * Injects Hilt dependencies into the placeholder edit fragment. On attach it builds a context
 * wrapper around the host activity that is tied to this fragment's component, then injects the
 * subclass once through a lazily built fragment component. The wrapped context is returned by
 * getContext and used by the layout inflater, so inflated views and context lookups can reach the
 * fragment's bindings. The default ViewModel factory is routed through Hilt too. Each onAttach
 * overload builds the wrapper before injecting, and guards make later calls harmless.
 */
package be.garvevel.mobile.modules.planner.detail.placeholder.edit;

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

public abstract class Hilt_PlannedPlaceholderEditFragment extends BasePlannedElementEditFragment implements GeneratedComponentManager {
    /**
     * Taken from the host activity together with the wrapper. When true, getContext does not
     * return null after detach but keeps serving the cached wrapper.
     */
    public boolean disableGetContextFix;
    public ContextWrapper componentContext = null;
    public final Object componentManagerLock = new Object();
    public volatile FragmentComponentManager componentManager = null;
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

    @Override
    public Context getContext() {
        // With no activity and the flag false, this returns null, matching a detached fragment,
        // instead of the wrapper from the earlier attach.
        if (getActivity() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Only the first call does work. The wrapper and the flag are fixed by the activity present at
     * that time, which the onAttach check relies on.
     */
    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            FragmentActivity activity = getActivity();
            this.componentContext = FragmentComponentManager.createContextWrapper(activity, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(getActivity());
        }
    }

    public void inject() {
        // The flag is set before injecting, so calls from both onAttach overloads inject only
        // once.
        if (!this.injected) {
            this.injected = true;
            ((PlannedPlaceholderEditFragment_GeneratedInjector) generatedComponent()).injectPlannedPlaceholderEditFragment((PlannedPlaceholderEditFragment) this);
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Rewraps the superclass inflater with this fragment's component, so layouts inflated here
        // resolve through it.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // The check passes on a first attach (no wrapper yet) or when the wrapper's activity is
        // the same one. A different activity fails here, because the wrapper and injected objects
        // were built for the first activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
