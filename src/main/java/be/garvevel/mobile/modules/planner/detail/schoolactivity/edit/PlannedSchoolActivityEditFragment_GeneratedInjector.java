/*
 * Declares the method the edit fragment's Hilt component implements to inject
 * PlannedSchoolActivityEditFragment.
 */
package be.garvevel.mobile.modules.planner.detail.schoolactivity.edit;

public interface PlannedSchoolActivityEditFragment_GeneratedInjector {
    void injectPlannedSchoolActivityEditFragment(PlannedSchoolActivityEditFragment plannedSchoolActivityEditFragment);
}
