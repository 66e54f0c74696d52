/*
 * Declares the call that injects a PlannedActivityEditFragment's fields from its component.
 */
package be.garvevel.mobile.modules.planner.detail.activity.edit;

public interface PlannedActivityEditFragment_GeneratedInjector {
    void injectPlannedActivityEditFragment(PlannedActivityEditFragment plannedActivityEditFragment);
}
