/*
 * Gives a dialog fragment base class Hilt injection. Attaching builds a context wrapper around the
 * host activity, then injects the concrete PlannerEditLocationsFragment through the lazily created
 * fragment component, only once. getContext and onGetLayoutInflater both hand out that wrapper, so
 * inflated views and context lookups see the component's context. View models are supplied through
 * a factory that Hilt wraps.
 */
package be.garvevel.mobile.modules.planner.detail.edit.location;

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

public abstract class Hilt_PlannerEditLocationsFragment extends BaseDialogFragment implements GeneratedComponentManager {

    public ContextWrapper componentContext;

    public boolean disableGetContextFix;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public final void initializeComponentContext() {
        // Only the first call does any work: it fixes the wrapper and reads the getContext fix
        // flag from the same activity.
        if (this.componentContext == null) {
            FragmentActivity activity = getActivity();
            this.componentContext = FragmentComponentManager.createContextWrapper(activity, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(getActivity());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field and the second null check inside the lock make concurrent callers end
        // up with one shared manager.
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
        // Without an activity, null is returned in place of the wrapper, unless the fix flag
        // captured at attach time is set.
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

    public void inject() {
        // Both onAttach overloads may run during a single attach, so this flag keeps members from
        // being injected twice.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((PlannerEditLocationsFragment_GeneratedInjector) generatedComponent()).injectPlannerEditLocationsFragment((PlannerEditLocationsFragment) this);
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Throws if the fragment is attached again to a different activity, since the stored
        // wrapper and injected members are bound to the first one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Wraps the inflater's context so inflated views get the component-aware context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
