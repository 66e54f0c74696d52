/*
 * Injection entry point that fills a PlannedRoutineFragment's dependencies from its component.
 */
package be.garvevel.mobile.modules.planner.detail.routine;

public interface PlannedRoutineFragment_GeneratedInjector {
    void injectPlannedRoutineFragment(PlannedRoutineFragment plannedRoutineFragment);
}
