/*
 * Interface the lesson edit fragment's component is cast to so that it can inject a
 * PlannedLessonEditFragment.
 */
package be.garvevel.mobile.modules.planner.detail.lesson.edit;

public interface PlannedLessonEditFragment_GeneratedInjector {
    void injectPlannedLessonEditFragment(PlannedLessonEditFragment plannedLessonEditFragment);
}
