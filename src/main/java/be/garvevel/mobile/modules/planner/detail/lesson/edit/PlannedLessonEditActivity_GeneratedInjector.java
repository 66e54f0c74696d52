/*
 * Interface the lesson edit activity's component is cast to so that it can inject a
 * PlannedLessonEditActivity.
 */
package be.garvevel.mobile.modules.planner.detail.lesson.edit;

public interface PlannedLessonEditActivity_GeneratedInjector {
    void injectPlannedLessonEditActivity(PlannedLessonEditActivity plannedLessonEditActivity);
}
