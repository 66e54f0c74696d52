/*
 * Connects the planned school activity detail fragment to Dagger Hilt: on attach it builds a
 * context wrapper tied to the fragment's component, then injects the fragment once. Both onAttach
 * overloads call initializeComponentContext and then inject. inject goes through
 * generatedComponent, which lazily creates a single FragmentComponentManager under a lock.
 * getContext and onGetLayoutInflater hand out wrapped contexts, so code using them reaches the
 * same component.
 */
package be.garvevel.mobile.modules.planner.detail.schoolactivity;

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

public abstract class Hilt_PlannedSchoolActivityFragment extends BasePlannedElementFragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_PlannedSchoolActivityFragment() {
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
        // After detach getActivity is null, so null is returned rather than the old wrapper,
        // unless the flag read during initialization switches this check off.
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
        // The wrapper is built only once per instance and keeps the first activity, which is why
        // onAttach(Activity) insists that a re-attach uses that same activity.
        if (componentContext == null) {
            FragmentActivity activity = getActivity();
            componentContext = FragmentComponentManager.createContextWrapper(activity, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(getActivity());
        }
    }

    public void inject() {
        // The flag is set before injecting, so the two onAttach overloads can both call this while
        // members are injected only once.
        if (!injected) {
            injected = true;
            ((PlannedSchoolActivityFragment_GeneratedInjector) generatedComponent())
                    .injectPlannedSchoolActivityFragment((PlannedSchoolActivityFragment) this);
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
        // Views inflated through this inflater get the wrapped context and can therefore reach the
        // fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // A wrapper left from an earlier attach must belong to this activity; otherwise checkState
        // throws, because the stored context and component would still point at the old activity.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
