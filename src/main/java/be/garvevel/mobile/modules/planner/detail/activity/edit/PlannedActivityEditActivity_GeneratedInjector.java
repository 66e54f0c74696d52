/*
 * Declares the call that injects a PlannedActivityEditActivity's fields from its component.
 */
package be.garvevel.mobile.modules.planner.detail.activity.edit;

public interface PlannedActivityEditActivity_GeneratedInjector {
    void injectPlannedActivityEditActivity(PlannedActivityEditActivity plannedActivityEditActivity);
}
