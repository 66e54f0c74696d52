/*
 * Base dialog class that injects SettingsFragment on attach. componentContext wraps the hosting
 * FragmentActivity, and getContext() checks whether getActivity() is null. inject() obtains the
 * component from a lazily created FragmentComponentManager and runs once. The layout inflater is
 * rewrapped with this fragment.
 */
package be.garvevel.mobile.modules.planner;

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

public abstract class Hilt_SettingsFragment extends BaseDialogFragment implements GeneratedComponentManager {
  // Generated Component holder.
  public volatile FragmentComponentManager componentManager;

  // Lock for componentManager
  public final Object componentManagerLock = new Object();

  /**
   * Set together with componentContext from the activity; while it is false, getContext() returns
   * null whenever there is no host activity.
   */
  public boolean disableGetContextFix;

  // Context wrapper for SettingsFragment
  public ContextWrapper componentContext;

  // boolean that determines if this fragment is injected.
  // Prevents double injection by initializing this to true once inject is called on the fragment.
  public boolean injected = false;

  public Hilt_SettingsFragment() {
    super();
  }

  @Override
  public Context getContext() {
    // Example: before attach, getActivity() is null and the flag is still false, so null is
    // returned; once the flag is true, the cached wrapper is returned even without an activity.
    if (getActivity() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      // Built once from the activity on the first call; both onAttach overloads and getContext()
      // then reuse it.
      FragmentActivity activity = getActivity();
      componentContext = FragmentComponentManager.createContextWrapper(activity, this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(getActivity());
    }
  }

  /**
   * Returns the generated component to use in {@link SettingsFragment_GeneratedInjector}.
   */
  @Override
  public final Object generatedComponent() {
    // Lazy creation under the lock with a volatile field, so concurrent first calls produce only
    // one manager.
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
    initializeComponentContext();
    // Because of the injected flag, whichever onAttach overload runs first performs the injection
    // and the other skips it.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater see a context wrapper bound to this fragment.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Rejects re-attachment to a different activity with IllegalStateException, because
    // componentContext and injected are never reset here.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  public void inject() {
    if (!injected) {
      // The flag is set before the cast and the call, so injection is attempted at most once per
      // instance, even if it throws.
      injected = true;
      ((SettingsFragment_GeneratedInjector) generatedComponent()).injectSettingsFragment(((SettingsFragment) this));
    }
  }
}
