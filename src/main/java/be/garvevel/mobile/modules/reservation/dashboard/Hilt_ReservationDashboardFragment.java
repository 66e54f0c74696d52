/*
 * Gives ReservationDashboardFragment field injection. On attach it wraps the host context with a
 * wrapper tied to the fragment, creates a FragmentComponentManager on first use, and injects the
 * fragment once through that manager's component. getContext and onGetLayoutInflater hand out the
 * wrapper, so code using the fragment's context or inflater reaches the fragment's component. Both
 * onAttach overloads call initializeComponentContext before inject, and both steps need the
 * fragment to be attached first.
 */
package be.garvevel.mobile.modules.reservation.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import be.garvevel.mobile.modules.BaseMvvmFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base for ReservationDashboardFragment. inject() casts to that subclass.
 */
public abstract class Hilt_ReservationDashboardFragment extends BaseMvvmFragment implements GeneratedComponentManager<Object> {
    /**
     * Null until the first attach, then kept for the life of the instance, even across detach.
     */
    public ContextWrapper componentContext;

    /**
     * volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Read once, from the host context, at the moment the wrapper is built.
     */
    public boolean disableGetContextFix;

    /**
     * Guards nothing but the creation of componentManager.
     */
    public final Object componentManagerLock = new Object();

    /**
     * Never reset, so each instance is injected at most once.
     */
    public boolean injected = false;

    public Hilt_ReservationDashboardFragment() {
        super();
    }

    @Override
    public final Object generatedComponent() {
        // Once the manager exists, the unlocked read skips the lock. The second check under the
        // lock stops two threads from both creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Building the component itself is left to the manager.
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // While detached, the host context is null and so is the result, unless the flag disables
        // this check; then the cached wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models get their injected dependencies, while
        // other view models fall back to the default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // AndroidX Fragment.onAttach(Context) calls onAttach(Activity) when the host is an
        // activity, so the overload below usually runs first. By the time this method continues,
        // the wrapper exists and injected is true, which makes the next two calls no-ops.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater so views inflated here can reach this fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        // super runs first so that the host context is set before initializeComponentContext reads
        // it.
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A retained fragment reattached to a new activity would keep a wrapper around the old
        // one. This check fails fast.
        Preconditions
                .checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    public final void initializeComponentContext() {
        // Only the first attach builds the wrapper, which is why the check above compares
        // activities.
        if (componentContext == null) {
            // Wraps the host context, which is non-null only after attach.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Stored so getContext can decide what to return after detach.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        // Both onAttach overloads call this, and the flag makes the second call a no-op.
        if (!injected) {
            // The flag is set before the injector call, so if that call throws, a later attach
            // does not retry the injection.
            injected = true;
            ((ReservationDashboardFragment_GeneratedInjector) generatedComponent()).injectReservationDashboardFragment((ReservationDashboardFragment) this);
        }
    }
}
