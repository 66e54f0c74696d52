package be.garvevel.mobile.modules.planner;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class PlannerViewModel_HiltModules$BindsModule {
  private PlannerViewModel_HiltModules$BindsModule() {
  }

  @Binds
  public abstract ViewModel binds(PlannerViewModel vm);
}
