/*
 * Declares the call that injects a PlannedActivityFragment's fields from its component.
 */
package be.garvevel.mobile.modules.planner.detail.activity;

public interface PlannedActivityFragment_GeneratedInjector {
    void injectPlannedActivityFragment(PlannedActivityFragment plannedActivityFragment);
}
