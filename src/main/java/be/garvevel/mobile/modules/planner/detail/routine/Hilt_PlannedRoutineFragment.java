/*
 * Base fragment that injects a PlannedRoutineFragment through Hilt when it attaches, and hands out
 * a context and layout inflater tied to its fragment component. Either onAttach overload builds
 * the component context wrapper from the host activity first, then calls inject. Inject uses the
 * injected flag so fields are filled once. generatedComponent lazily creates one shared
 * FragmentComponentManager. getContext returns the cached wrapper rather than the raw attach
 * context, and the default ViewModel factory is wrapped for Hilt view models.
 */
package be.garvevel.mobile.modules.planner.detail.routine;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import be.garvevel.mobile.modules.planner.detail.BasePlannedElementFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_PlannedRoutineFragment extends BasePlannedElementFragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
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
        // While no activity is attached, getContext returns null unless the flag read from the
        // activity has switched this check off; in that case it falls through to the cached
        // wrapper.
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

    public final void initializeComponentContext() {
        // Only the first call builds anything, so the wrapper and the flag stay bound to the first
        // host activity.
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
        initializeComponentContext();
        inject();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Re-attaching the same fragment instance to a different activity fails this check,
        // because the cached wrapper would still point at the old activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Wrapping the inflater gives views inflated by this fragment the fragment component's
        // context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public void inject() {
        // The flag makes a second onAttach, or a call through both overloads, skip injection.
        if (!this.injected) {
            this.injected = true;
            ((PlannedRoutineFragment_GeneratedInjector) generatedComponent()).injectPlannedRoutineFragment((PlannedRoutineFragment) this);
        }
    }
}
