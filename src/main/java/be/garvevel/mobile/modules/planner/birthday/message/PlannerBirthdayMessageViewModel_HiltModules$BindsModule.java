package be.garvevel.mobile.modules.planner.birthday.message;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class PlannerBirthdayMessageViewModel_HiltModules$BindsModule {
   private PlannerBirthdayMessageViewModel_HiltModules$BindsModule() {
   }

   /**
    * Exposes PlannerBirthdayMessageViewModel as a ViewModel so the wrapped factory can build it.
    */
   @Binds
   public abstract ViewModel binds(PlannerBirthdayMessageViewModel viewModel);
}
