/*
 * Declares the call that injects a PlannedActivityActivity's fields from its component.
 */
package be.garvevel.mobile.modules.planner.detail.activity;

public interface PlannedActivityActivity_GeneratedInjector {
    void injectPlannedActivityActivity(PlannedActivityActivity plannedActivityActivity);
}
