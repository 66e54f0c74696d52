/*
 * Base class that connects the planned lesson fragment to Hilt. Either onAttach overload first
 * builds a context wrapper around the host activity, then injects the fragment through the
 * component that generatedComponent creates lazily under a lock. getContext and
 * onGetLayoutInflater hand out wrapped contexts instead of the plain ones. View models come
 * through Hilt's fragment factory. The wrapper and the injected flag persist across attaches, so a
 * later attach reuses them.
 */
package be.garvevel.mobile.modules.planner.detail.lesson;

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

public abstract class Hilt_PlannedLessonFragment extends BasePlannedElementFragment implements GeneratedComponentManager<Object> {
    /**
     * Built on the first attach around the host activity, and returned afterwards by getContext.
     */
    public ContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    /**
     * Read from the host activity when the wrapper is built, and used by getContext when there is
     * no activity.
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

    /**
     * The body runs only while no wrapper exists. Later calls keep the first wrapper and the flag
     * read alongside it.
     */
    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            FragmentActivity activity = getActivity();
            this.componentContext = FragmentComponentManager.createContextWrapper(activity, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(getActivity());
        }
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Throws if the fragment is attached to an activity other than the one its stored wrapper
        // was built on, because the wrapper and injected objects would still belong to the earlier
        // activity.
        Preconditions.checkState(contextWrapper == null
                || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is created before injection, so injected code can see it through getContext.
        initializeComponentContext();
        inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Builds a new inflater whose context wraps the parent inflater for this fragment, so
        // views inflated here use the fragment's Hilt context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public Context getContext() {
        // With no host activity this returns null, unless the fix was reported disabled when the
        // wrapper was built. In every other case it returns the stored wrapper, creating it here
        // if needed.
        if (getActivity() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    public void inject() {
        // Both onAttach overloads call this, and the flag allows only the first call to inject.
        if (!this.injected) {
            this.injected = true;
            ((PlannedLessonFragment_GeneratedInjector) generatedComponent()).injectPlannedLessonFragment((PlannedLessonFragment) this);
        }
    }
}
