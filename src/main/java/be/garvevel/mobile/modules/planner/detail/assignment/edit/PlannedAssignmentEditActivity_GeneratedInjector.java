/*
 * Declares the single call that injects dependencies into a PlannedAssignmentEditActivity.
 */
package be.garvevel.mobile.modules.planner.detail.assignment.edit;

public interface PlannedAssignmentEditActivity_GeneratedInjector {
    void injectPlannedAssignmentEditActivity(PlannedAssignmentEditActivity plannedAssignmentEditActivity);
}
