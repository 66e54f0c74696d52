/*
 * Declares the single call that injects PlannedAssignmentFragment's dependencies.
 */
package be.garvevel.mobile.modules.planner.detail.assignment;

public interface PlannedAssignmentFragment_GeneratedInjector {
    void injectPlannedAssignmentFragment(PlannedAssignmentFragment plannedAssignmentFragment);
}
