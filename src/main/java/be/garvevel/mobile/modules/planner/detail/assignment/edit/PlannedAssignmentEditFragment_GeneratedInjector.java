/*
 * Declares the single call that injects dependencies into a PlannedAssignmentEditFragment.
 */
package be.garvevel.mobile.modules.planner.detail.assignment.edit;

public interface PlannedAssignmentEditFragment_GeneratedInjector {
    void injectPlannedAssignmentEditFragment(PlannedAssignmentEditFragment plannedAssignmentEditFragment);
}
