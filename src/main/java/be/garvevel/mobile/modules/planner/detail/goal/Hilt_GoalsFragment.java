/*
 * Adds Hilt injection to the goals fragment on top of BasePlannedElementFragment. On attach, the
 * fragment wraps its host activity in a component context once, then injects GoalsFragment through
 * the lazily built fragment component. The injected flag ensures a single injection across both
 * onAttach overloads. getContext and onGetLayoutInflater expose wrapped contexts so the fragment
 * component can be found from them. componentManagerLock guards the one-time creation of the
 * component manager.
 */
package be.garvevel.mobile.modules.planner.detail.goal;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import be.garvevel.mobile.modules.planner.detail.BasePlannedElementFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_GoalsFragment extends BasePlannedElementFragment implements GeneratedComponentManager {
    /**
     * Set on the first attach and never cleared; onAttach(Activity) compares its activity against
     * the new one.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    /**
     * Taken from the host activity alongside componentContext. When set, getContext returns the
     * wrapper even after the activity is gone.
     */
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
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
        // No activity means no context unless the fix is disabled, in which case the stored
        // wrapper is returned instead of null.
        if (getActivity() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    public void inject() {
        // Both onAttach overloads reach this, so the flag keeps members from being injected twice.
        if (!this.injected) {
            this.injected = true;
            ((GoalsFragment_GeneratedInjector) generatedComponent()).injectGoalsFragment((GoalsFragment) this);
        }
    }

    @Override
    @NonNull
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Only the first call builds anything; repeated calls from getContext or attach leave the
        // wrapper and flag untouched.
        if (this.componentContext == null) {
            FragmentActivity activity = getActivity();
            this.componentContext = FragmentComponentManager.createContextWrapper(activity, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(getActivity());
        }
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // The superclass call already runs onAttach(Activity), which builds the wrapper and
        // injects, so these two calls then do nothing.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context together with this fragment so inflated views can reach the
        // fragment component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Throws when a wrapper from an earlier attach belongs to another activity, which happens
        // if the fragment instance survives into a new one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
