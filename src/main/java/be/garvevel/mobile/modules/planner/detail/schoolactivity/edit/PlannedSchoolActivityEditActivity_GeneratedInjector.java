/*
 * Declares the injection method that the edit activity's Hilt component implements for the Hilt
 * base class.
 */
package be.garvevel.mobile.modules.planner.detail.schoolactivity.edit;

public interface PlannedSchoolActivityEditActivity_GeneratedInjector {
    void injectPlannedSchoolActivityEditActivity(PlannedSchoolActivityEditActivity plannedSchoolActivityEditActivity);
}
