/*
 * Declares the single call that injects PlannedAssignmentActivity's dependencies.
 */
package be.garvevel.mobile.modules.planner.detail.assignment;

public interface PlannedAssignmentActivity_GeneratedInjector {
    void injectPlannedAssignmentActivity(PlannedAssignmentActivity plannedAssignmentActivity);
}
