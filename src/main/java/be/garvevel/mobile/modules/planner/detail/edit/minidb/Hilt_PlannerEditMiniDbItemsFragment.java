/*
 * Gives the dialog fragment a Hilt component and injects it when the fragment is attached. Both
 * onAttach overloads create a context wrapper around the host activity once and then call inject,
 * which the injected flag limits to a single run. getContext and the layout inflater hand out that
 * wrapped context, so lookups and views reach the component. The first activity seen is kept, and
 * a later attach to a different activity fails the state check.
 */
package be.garvevel.mobile.modules.planner.detail.edit.minidb;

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

public abstract class Hilt_PlannerEditMiniDbItemsFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext;
    public final Object componentManagerLock = new Object();
    /**
     * Read from the host activity when the wrapper is made; until then it is false, so getContext
     * returns null while detached.
     */
    public boolean disableGetContextFix;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // When detached with the fix on, null is returned rather than the wrapper kept from an
        // earlier attach.
        if (getActivity() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Creates the wrapper only on the first call, so later calls keep the first activity even if
     * the host changes.
     */
    public final void initializeComponentContext() {
        if (componentContext == null) {
            FragmentActivity activity = getActivity();
            componentContext = FragmentComponentManager.createContextWrapper(activity, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(getActivity());
        }
    }

    public void inject() {
        if (!injected) {
            // The cast below holds only when this object is a PlannerEditMiniDbItemsFragment and
            // the component implements the injector interface; otherwise a ClassCastException is
            // thrown.
            injected = true;
            ((PlannerEditMiniDbItemsFragment_GeneratedInjector) generatedComponent()).injectPlannerEditMiniDbItemsFragment((PlannerEditMiniDbItemsFragment) this);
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
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's context lets inflated views reach the fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
