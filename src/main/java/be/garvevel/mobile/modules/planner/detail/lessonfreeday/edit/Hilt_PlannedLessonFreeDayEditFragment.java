/*
 * Injects a PlannedLessonFreeDayEditFragment on attach and wraps its context and layout inflater
 * with Hilt's fragment component manager. Both onAttach overloads build the wrapped context from
 * the host activity once, then inject. getContext serves that wrapper. The component manager is
 * created lazily under componentManagerLock. The injected flag and the null check on
 * componentContext make a second attach reuse the first wrapper and skip injection.
 */
package be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import be.garvevel.mobile.modules.planner.detail.BasePlannedElementEditFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_PlannedLessonFreeDayEditFragment extends BasePlannedElementEditFragment implements GeneratedComponentManager {

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    /**
     * Built once from the host activity and never replaced; onAttach compares its activity with a
     * new host.
     */
    public ContextWrapper componentContext;

    /**
     * Taken from the host activity together with the wrapper; when true, getContext returns the
     * wrapper after the activity is gone.
     */
    public boolean disableGetContextFix;

    public Hilt_PlannedLessonFreeDayEditFragment() {
    }

    @Override
    public Context getContext() {
        // No host activity and the flag unset: return null, as an unattached fragment would.
        if (getActivity() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A wrapper tied to another activity means the instance was reattached to a different
        // host, which this check rejects.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // Repeats the wrapper and injection steps without the host comparison; running both
        // overloads for one attach leaves the second with nothing to do.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is rebuilt on a wrapped context so inflated views see this fragment's
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            // Runs only while the wrapper is null, so a later host change does not rebuild it.
            componentContext = FragmentComponentManager.createContextWrapper(getActivity(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(getActivity());
        }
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

    public void inject() {
        if (!injected) {
            // Set first so another attach finds injection already done.
            injected = true;
            PlannedLessonFreeDayEditFragment_GeneratedInjector injector = (PlannedLessonFreeDayEditFragment_GeneratedInjector) generatedComponent();
            injector.injectPlannedLessonFreeDayEditFragment((PlannedLessonFreeDayEditFragment) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the superclass factory for this fragment's view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
