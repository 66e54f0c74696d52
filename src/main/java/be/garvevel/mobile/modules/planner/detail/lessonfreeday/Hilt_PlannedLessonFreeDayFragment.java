/*
 * Injects a PlannedLessonFreeDayFragment when it attaches, and gives it a context and layout
 * inflater wrapped by Hilt's fragment component manager. Either onAttach overload builds the
 * wrapped context once from the host activity and then injects. getContext returns that wrapper
 * rather than the raw host. The component manager is created lazily under a lock. The null check
 * on componentContext and the injected flag make repeated attaches reuse the first wrapper and
 * skip a second injection.
 */
package be.garvevel.mobile.modules.planner.detail.lessonfreeday;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import be.garvevel.mobile.modules.planner.detail.BasePlannedElementFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

// ============================================================
// Hilt Fragment
// ============================================================

public abstract class Hilt_PlannedLessonFreeDayFragment extends BasePlannedElementFragment implements GeneratedComponentManager {

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    /**
     * Wrapper around the host activity, built on first need and kept afterwards; getContext and
     * the host check in onAttach both rely on it.
     */
    public ContextWrapper componentContext;

    /**
     * Read from the host activity at the moment the wrapper is built; when true, getContext keeps
     * returning the wrapper even with no activity attached.
     */
    public boolean disableGetContextFix;

    public Hilt_PlannedLessonFreeDayFragment() {
    }

    @Override
    public Context getContext() {
        // With no host activity this returns null, unless the flag was set, in which case it falls
        // through to the wrapper built earlier.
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
        // Fails when a wrapper already exists for a different activity, which means this same
        // fragment instance was attached to a new host.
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
        // Same steps as the Activity overload but without the host check; if both overloads run
        // for one attach, the second finds the wrapper built and injection done.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context so views inflated for this fragment can reach the
        // fragment's component rather than only the activity's.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            // Only the first call builds the wrapper; a later call keeps it even if getActivity
            // now returns another activity.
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
            // Flag set before injecting so a repeated attach does not inject again.
            injected = true;
            PlannedLessonFreeDayFragment_GeneratedInjector injector = (PlannedLessonFreeDayFragment_GeneratedInjector) generatedComponent();
            injector.injectPlannedLessonFreeDayFragment((PlannedLessonFreeDayFragment) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the superclass factory to Hilt, which returns the factory used for this fragment's
        // view models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
