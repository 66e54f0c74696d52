/*
 * Gives the assignment edit fragment Hilt injection and a context that carries the fragment's
 * component. On attach it wraps the host activity in a ContextWrapper, then injects the concrete
 * PlannedAssignmentEditFragment once from a component created on first use. getContext returns
 * that wrapper, and the layout inflater is rebuilt on it, so inflated views and view models can
 * reach Hilt bindings.
 */
package be.garvevel.mobile.modules.planner.detail.assignment.edit;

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

public abstract class Hilt_PlannedAssignmentEditFragment extends BasePlannedElementEditFragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();
    /**
     * Taken from the host activity when the wrapper is first created. It stays false before that.
     */
    public boolean disableGetContextFix;
    public boolean injected;

    public Hilt_PlannedAssignmentEditFragment() {
        this.injected = false;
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
    public Context getContext() {
        // With no host activity, such as before attach or after detach while the flag is false,
        // this returns null instead of an outdated wrapper.
        if (getActivity() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    public final void initializeComponentContext() {
        // Creates the wrapper once. Each later call, including every attach, keeps the existing
        // one.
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
        // super.onAttach(context) may itself call onAttach(Activity), so inject's flag keeps
        // injection to one run.
        inject();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Reattaching to another activity would leave the wrapper and injected objects bound to
        // the old one. checkState throws IllegalStateException when that happens.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get a context wrapping the fragment's component, not
        // just the activity's.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void inject() {
        // The flag makes repeated attach calls harmless. The cast needs this instance to be a
        // PlannedAssignmentEditFragment.
        if (!this.injected) {
            this.injected = true;
            ((PlannedAssignmentEditFragment_GeneratedInjector) generatedComponent()).injectPlannedAssignmentEditFragment((PlannedAssignmentEditFragment) this);
        }
    }
}
