/*
 * Adds PresencePhoneFragment's own context wrapper and one-time injection on top of
 * PresenceFragment. getContext() and both onAttach overloads build componentContext lazily through
 * initializeOwnComponentContext(), and inject() casts the inherited generatedComponent() to
 * PresencePhoneFragment_GeneratedInjector. These fields belong to this class; any superclass field
 * of the same name is hidden, not shared.
 */
package be.garvevel.mobile.modules.presence.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_PresencePhoneFragment extends PresenceFragment {
  /**
   * The Context this component was created with.
   */
  public ContextWrapper componentContext;
  public boolean disableGetContextFix;

  public boolean injected = false;

  @Override
  public Context getContext() {
    // Null while detached, unless the flag set in initializeOwnComponentContext says to keep
    // returning the cached wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeOwnComponentContext();
    return componentContext;
  }

  private void initializeOwnComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void inject() {
    // Set before injecting, so only the first call injects and later onAttach calls skip it.
    if (!injected) {
      injected = true;
      PresencePhoneFragment_GeneratedInjector injector = ((PresencePhoneFragment_GeneratedInjector) generatedComponent());
      PresencePhoneFragment fragment = (PresencePhoneFragment) this;
      injector.injectPresencePhoneFragment(fragment);
    }
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(@NonNull Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Fails if an earlier attach wrapped a different activity than the one now attaching.
    Preconditions.checkState(
        wrappedContext == null
            || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeOwnComponentContext();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initializeOwnComponentContext();
    inject();
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views see a context bound to this fragment rather than the bare inflater's context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
