/*
 * Injection entry point that fills a PlannedRoutineEditActivity's dependencies from its component.
 */
package be.garvevel.mobile.modules.planner.detail.routine.edit;

public interface PlannedRoutineEditActivity_GeneratedInjector {
    void injectPlannedRoutineEditActivity(PlannedRoutineEditActivity plannedRoutineEditActivity);
}
