package be.garvevel.mobile.modules.planner.birthday;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class PlannerBirthdaysViewModel_HiltModules$BindsModule {
   private PlannerBirthdaysViewModel_HiltModules$BindsModule() {
   }

   /**
    * Exposes PlannerBirthdaysViewModel as a ViewModel so the wrapped factory can build it.
    */
   @Binds
   public abstract ViewModel binds(PlannerBirthdaysViewModel viewModel);
}
