/*
 * Base class that injects DatePickerQuickSearchFragment on attach. Either onAttach overload builds
 * componentContext from the host context. inject() then fetches the component from a lazily
 * created FragmentComponentManager and injects once. getContext() and the layout inflater hand out
 * wrappers bound to this fragment rather than the raw host context.
 */
package be.garvevel.mobile.modules.planner;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import be.garvevel.mobile.modules.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_DatePickerQuickSearchFragment extends BaseFragment implements GeneratedComponentManager {
  // Generated Component holder.
  public volatile FragmentComponentManager componentManager;

  // Lock for componentManager
  public final Object componentManagerLock = new Object();

  /**
   * Set together with componentContext; while it is false, getContext() returns null whenever the
   * fragment has no base context.
   */
  public boolean disableGetContextFix;

  // Context wrapper for DatePickerQuickSearchFragment
  public ContextWrapper componentContext;

  // boolean that determines if this fragment is injected.
  // Prevents double injection by initializing this to true once inject is called on the fragment.
  public boolean injected = false;

  public Hilt_DatePickerQuickSearchFragment() {
    super();
  }

  @Override
  public Context getContext() {
    // Example: after detach, super.getContext() is null, so this returns null; if the flag was
    // read as true, the cached wrapper is still returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public final void initializeComponentContext() {
    // Built once; later calls from getContext() and both onAttach overloads reuse the first
    // wrapper.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Returns the generated component to use in {@link DatePickerQuickSearchFragment_GeneratedInjector}.
   */
  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field makes the unlocked check safe, and the lock
    // ensures only one manager is created when threads race.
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
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both onAttach overloads run this pair; the null check and the injected flag make a second
    // run do nothing.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater get a context wrapper bound to this fragment instead of
    // the plain inflater context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Throws IllegalStateException if an existing wrapper belongs to a different activity, because
    // the wrapper and injection from the first attach are kept.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((DatePickerQuickSearchFragment_GeneratedInjector) generatedComponent()).injectDatePickerQuickSearchFragment(((DatePickerQuickSearchFragment) this));
    }
  }
}
