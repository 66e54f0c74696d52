/*
 * Supplies ReportsFragment with its own Hilt fragment component, a component-bound context wrapper
 * and a single member injection. Each onAttach overload prepares the wrapper via
 * initializeComponentContext before calling inject. inject casts the lazily created component to
 * the generated injector and injects the concrete ReportsFragment. getContext and
 * onGetLayoutInflater return the wrapper rather than the host context, so lookups and inflation go
 * through the component. Reattaching to a different activity fails a state check.
 */
package be.garvevel.mobile.modules.results.reports;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import be.garvevel.mobile.modules.BaseMvvmViewBindingFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_ReportsFragment<VB extends ViewBinding> extends BaseMvvmViewBindingFragment<VB>
        implements GeneratedComponentManager<Object> {
    public final Object componentManagerLock = new Object();

    public volatile FragmentComponentManager componentManager;

    public boolean injected = false;

    /**
     * Whether {@code FragmentGetContextFix} has been disabled for this app.
     */
    public boolean disableGetContextFix;

    /**
     * The ContextWrapper for this Hilt Fragment.
     */
    public ContextWrapper componentContext;

    /**
     * Lazily creates the component manager and returns its Hilt component.
     */
    @Override
    public final Object generatedComponent() {
        // The manager is created under a lock only when the volatile field is still null after a
        // second check. This prevents two managers from being created.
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
        // A null inherited context means the fragment is detached. Returning null keeps the stale
        // wrapper hidden unless the fix is disabled. The flag is false until the first
        // initialization, so an unattached fragment also gets null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The inherited ViewModel factory is handed to Hilt's fragment factory, which then serves
        // ViewModels for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Only the first call builds the wrapper and reads the flag. Afterwards both stay fixed
        // for the instance's lifetime.
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix =
                    FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // An existing wrapper must point at the same activity as the new attach. Otherwise the
        // check throws, since the injected dependencies came from the earlier component.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    public void inject() {
        // Both onAttach overloads reach this method, and the flag limits injection to the first
        // call.
        if (!injected) {
            injected = true;
            ((ReportsFragment_GeneratedInjector) generatedComponent()).injectReportsFragment((ReportsFragment) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Wrapping the inflater's context makes views inflated for this fragment use its
        // component-bound context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
