/*
 * Declares the one method through which the activity component supplies dependencies to a
 * PlannedLessonFreeDayActivity; Hilt_PlannedLessonFreeDayActivity casts its component to this
 * type.
 */
package be.garvevel.mobile.modules.planner.detail.lessonfreeday;

// ============================================================
// GeneratedInjector
// ============================================================

public interface PlannedLessonFreeDayActivity_GeneratedInjector {
    void injectPlannedLessonFreeDayActivity(PlannedLessonFreeDayActivity plannedLessonFreeDayActivity);
}
