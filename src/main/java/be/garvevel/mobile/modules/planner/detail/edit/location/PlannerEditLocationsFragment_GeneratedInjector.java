/*
 * Hilt injector contract that fills the members of a PlannerEditLocationsFragment instance.
 */
package be.garvevel.mobile.modules.planner.detail.edit.location;

public interface PlannerEditLocationsFragment_GeneratedInjector {
    void injectPlannerEditLocationsFragment(PlannerEditLocationsFragment plannerEditLocationsFragment);
}
