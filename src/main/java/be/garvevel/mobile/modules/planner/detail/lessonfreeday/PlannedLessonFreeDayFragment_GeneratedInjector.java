/*
 * The fragment component injects a PlannedLessonFreeDayFragment through this method, called from
 * Hilt_PlannedLessonFreeDayFragment.inject.
 */
package be.garvevel.mobile.modules.planner.detail.lessonfreeday;

public interface PlannedLessonFreeDayFragment_GeneratedInjector {
    void injectPlannedLessonFreeDayFragment(PlannedLessonFreeDayFragment plannedLessonFreeDayFragment);
}
