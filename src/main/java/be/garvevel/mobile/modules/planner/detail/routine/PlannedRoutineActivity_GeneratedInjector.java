/*
 * Injection entry point that fills a PlannedRoutineActivity's dependencies from its component.
 */
package be.garvevel.mobile.modules.planner.detail.routine;

public interface PlannedRoutineActivity_GeneratedInjector {
    void injectPlannedRoutineActivity(PlannedRoutineActivity plannedRoutineActivity);
}
