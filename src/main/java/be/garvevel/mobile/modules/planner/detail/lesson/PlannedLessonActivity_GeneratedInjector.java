/*
 * Interface the lesson activity's component is cast to so that it can inject a
 * PlannedLessonActivity.
 */
package be.garvevel.mobile.modules.planner.detail.lesson;

public interface PlannedLessonActivity_GeneratedInjector {
    void injectPlannedLessonActivity(PlannedLessonActivity plannedLessonActivity);
}
