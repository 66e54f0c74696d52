/*
 * Declares the method the activity component uses to inject a PlannedLessonFreeDayEditActivity.
 */
package be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit;

public interface PlannedLessonFreeDayEditActivity_GeneratedInjector {
    void injectPlannedLessonFreeDayEditActivity(PlannedLessonFreeDayEditActivity plannedLessonFreeDayEditActivity);
}
