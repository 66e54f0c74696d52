/*
 * Interface the lesson fragment's component is cast to so that it can inject a
 * PlannedLessonFragment.
 */
package be.garvevel.mobile.modules.planner.detail.lesson;

public interface PlannedLessonFragment_GeneratedInjector {
    void injectPlannedLessonFragment(PlannedLessonFragment plannedLessonFragment);
}
