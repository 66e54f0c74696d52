/*
 * Base fragment that injects a PlannedRoutineEditFragment through Hilt on attach and exposes a
 * context and inflater bound to its fragment component. Attaching builds the component context
 * wrapper around the host activity once, then inject fills fields a single time using the injected
 * flag. generatedComponent creates the FragmentComponentManager lazily and shares it. getContext
 * hands back the cached wrapper in place of the plain attach context. The default ViewModel
 * factory is wrapped so Hilt view models can be created.
 */
package be.garvevel.mobile.modules.planner.detail.routine.edit;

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

public abstract class Hilt_PlannedRoutineEditFragment extends BasePlannedElementEditFragment implements GeneratedComponentManager {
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
        // With no activity attached, null is returned unless the flag taken from the activity
        // disabled this check, in which case the cached wrapper is returned instead.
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
        // Later calls do nothing, so the wrapper and the flag reflect the activity present at
        // first initialisation.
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
        // Fails if the fragment was kept and attached to another activity, since the stored
        // wrapper still belongs to the earlier one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get the fragment component's context instead of the
        // plain activity one.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public void inject() {
        // Guarded so that repeated attach calls inject only on the first pass.
        if (!this.injected) {
            this.injected = true;
            ((PlannedRoutineEditFragment_GeneratedInjector) generatedComponent()).injectPlannedRoutineEditFragment((PlannedRoutineEditFragment) this);
        }
    }
}
