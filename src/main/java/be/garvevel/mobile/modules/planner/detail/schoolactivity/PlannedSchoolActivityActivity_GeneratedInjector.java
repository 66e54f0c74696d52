/*
 * Declares the injection method that the activity's Hilt component implements and the Hilt base
 * class calls.
 */
package be.garvevel.mobile.modules.planner.detail.schoolactivity;

public interface PlannedSchoolActivityActivity_GeneratedInjector {
    void injectPlannedSchoolActivityActivity(PlannedSchoolActivityActivity plannedSchoolActivityActivity);
}
