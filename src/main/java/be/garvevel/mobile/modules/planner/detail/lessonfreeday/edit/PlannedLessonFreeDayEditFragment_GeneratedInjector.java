/*
 * Declares how the fragment component injects a PlannedLessonFreeDayEditFragment instance.
 */
package be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit;

public interface PlannedLessonFreeDayEditFragment_GeneratedInjector {
    void injectPlannedLessonFreeDayEditFragment(PlannedLessonFreeDayEditFragment plannedLessonFreeDayEditFragment);
}
