/*
 * Base class for the birthday message dialog fragment that supplies a Hilt-aware context, inflater
 * and ViewModel factory, and injects its fields on attach. Unlike the birthdays fragment, it takes
 * its host context from getActivity() rather than super.getContext(). Either onAttach overload
 * builds componentContext once and then injects once through the fragment component. getContext
 * hands out that cached wrapper. generatedComponent creates the component manager lazily under a
 * lock.
 */
package be.garvevel.mobile.modules.planner.birthday.message;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import be.garvevel.mobile.modules.BaseDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_PlannerBirthdayMessageFragment extends BaseDialogFragment implements GeneratedComponentManager {
   public volatile FragmentComponentManager componentManager;
   public ContextWrapper componentContext;
   public final Object componentManagerLock;
   public boolean disableGetContextFix;
   public boolean injected;

   public Hilt_PlannerBirthdayMessageFragment() {
      this.componentManagerLock = new Object();
      this.injected = false;
   }

   @Override
   public Context getContext() {
      // The attachment test is getActivity(), not the superclass context. With no activity and the
      // fix enabled, null is returned. Otherwise the wrapper is built if needed and returned.
      if (this.getActivity() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.componentContext;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   public final void initializeComponentContext() {
      if (this.componentContext == null) {
         // The wrapper and the fix flag are both taken from the host activity, only on the first
         // call, while componentContext is still null.
         this.componentContext = FragmentComponentManager.createContextWrapper(this.getActivity(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(this.getActivity());
      }

   }

   public void inject() {
      // Both onAttach overloads end here, so the flag stops a second injection during the same
      // attach.
      if (!this.injected) {
         this.injected = true;
         ((PlannerBirthdayMessageFragment_GeneratedInjector)this.generatedComponent()).injectPlannerBirthdayMessageFragment((PlannerBirthdayMessageFragment)this);
      }

   }

   @Override
   @CallSuper
   public void onAttach(Context context) {
      super.onAttach(context);
      // The wrapper is created before injection so that the component built through this fragment
      // has a host to resolve against.
      this.initializeComponentContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // The inflater is rewrapped with this fragment, so views inflated from it, including the
      // dialog's content, can reach the fragment component through their context.
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   @CallSuper
   @MainThread
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper componentContext = this.componentContext;
      // Rejects a reattach to a different activity than the one the cached wrapper was built for.
      // It passes on first attach, when the wrapper is still null, and on a repeat attach to the
      // same activity.
      Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }
}
