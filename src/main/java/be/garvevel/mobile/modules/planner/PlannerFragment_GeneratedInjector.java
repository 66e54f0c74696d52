package be.garvevel.mobile.modules.planner;

public interface PlannerFragment_GeneratedInjector {
  /**
   * Member-injection entry point for PlannerFragment.
   */
  void injectPlannerFragment(PlannerFragment plannerFragment);
}
