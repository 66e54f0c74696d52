/*
 * Injection entry point that fills a PlannedRoutineEditFragment's dependencies from its component.
 */
package be.garvevel.mobile.modules.planner.detail.routine.edit;

public interface PlannedRoutineEditFragment_GeneratedInjector {
    void injectPlannedRoutineEditFragment(PlannedRoutineEditFragment plannedRoutineEditFragment);
}
