/*
 * Wires the fragment that edits a planned school activity into Dagger Hilt. On attach it creates a
 * context wrapper bound to the fragment's component and injects the fragment exactly once. The
 * onAttach overloads call initializeComponentContext before inject, and inject obtains the
 * component from generatedComponent, which lazily builds one FragmentComponentManager under
 * componentManagerLock. getContext and onGetLayoutInflater expose wrapped contexts so inflated
 * views share that component.
 */
package be.garvevel.mobile.modules.planner.detail.schoolactivity.edit;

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

public abstract class Hilt_PlannedSchoolActivityEditFragment extends BasePlannedElementEditFragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_PlannedSchoolActivityEditFragment() {
    }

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
        // A detached fragment has no activity, so this returns null instead of a stale wrapper
        // unless the flag captured at initialization disables the check.
        if (getActivity() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Only the first call builds the wrapper, so it stays bound to the first activity;
        // onAttach(Activity) relies on this when checking re-attachment.
        if (componentContext == null) {
            FragmentActivity activity = getActivity();
            componentContext = FragmentComponentManager.createContextWrapper(activity, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(getActivity());
        }
    }

    public void inject() {
        // Marking injected before the call lets both onAttach paths invoke this method without
        // injecting members twice.
        if (!injected) {
            injected = true;
            ((PlannedSchoolActivityEditFragment_GeneratedInjector) generatedComponent())
                    .injectPlannedSchoolActivityEditFragment((PlannedSchoolActivityEditFragment) this);
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's context gives inflated views access to the fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // If a wrapper already exists it must wrap this same activity; otherwise checkState throws
        // rather than keep a context and component tied to the earlier activity.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
