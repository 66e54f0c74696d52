/*
 * Attaches a Hilt component to the dialog fragment and injects it on attach. Either onAttach
 * overload builds, on first use, a context wrapper tied to the host activity, then calls inject.
 * The injected flag keeps injection to one run even though both overloads may fire. getContext and
 * onGetLayoutInflater return the wrapped context so lookups and inflated views see the component,
 * and generatedComponent creates its manager lazily under a lock.
 */
package be.garvevel.mobile.modules.planner.detail.edit.minidb.common;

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

public abstract class Hilt_MiniDbFragment extends BaseDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked null check in generatedComponent sees only a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper componentContext;
    public final Object componentManagerLock = new Object();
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
        // When detached with the fix on, this returns null; with the fix disabled, the wrapper
        // from the last attach is returned.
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
     * The wrapper and flag are set only once, so a reattached fragment keeps its first activity;
     * onAttach(Activity) checks this.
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
            // Set before injecting so a reentrant call does not inject twice; the cast needs this
            // object to be a MiniDbFragment.
            injected = true;
            ((MiniDbFragment_GeneratedInjector) generatedComponent()).injectMiniDbFragment((MiniDbFragment) this);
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
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Throws if an existing wrapper belongs to another activity, since
        // initializeComponentContext would otherwise keep the old one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
