package be.garvevel.mobile.modules.planner;

import dagger.Provides;

@dagger.Module
public final class PlannerViewModel_HiltModules$KeyModule {
  private PlannerViewModel_HiltModules$KeyModule() {
  }

  @Provides
  public static String provide() {
    // Must equal the view model's fully qualified class name; update it if the class moves.
    return "be.garvevel.mobile.modules.planner.PlannerViewModel";
  }
}
