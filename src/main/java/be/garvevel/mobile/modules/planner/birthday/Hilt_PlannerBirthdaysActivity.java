/*
 * Base class for the birthdays activity that owns its Hilt activity component and starts field
 * injection. The constructor registers a listener that injects once a context is available.
 * generatedComponent builds the component manager lazily and returns its component. The default
 * ViewModel factory is wrapped so that Hilt-provided ViewModels can be created for this activity.
 */
package be.garvevel.mobile.modules.planner.birthday;

import androidx.lifecycle.ViewModelProvider;

import be.garvevel.mobile.modules.BaseNavigationActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PlannerBirthdaysActivity extends BaseNavigationActivity implements GeneratedComponentManager {
   public volatile ActivityComponentManager componentManager;
   public final Object componentManagerLock;
   public boolean injected;

   public Hilt_PlannerBirthdaysActivity() {
      this.componentManagerLock = new Object();
      this.injected = false;
      // Injection waits until a context exists because the component manager needs the activity's
      // context and application to build the component.
      this.addOnContextAvailableListener(new Hilt_PlannerBirthdaysActivity$1(this));
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking: the volatile field lets later calls skip the lock, and the second
      // null check inside the lock stops two threads from each building a manager.
      if (this.componentManager == null) {
         synchronized(this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = new ActivityComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
