/*
 * Declares the method Hilt's fragment component implements to inject
 * PlannedSchoolActivityFragment.
 */
package be.garvevel.mobile.modules.planner.detail.schoolactivity;

public interface PlannedSchoolActivityFragment_GeneratedInjector {
    void injectPlannedSchoolActivityFragment(PlannedSchoolActivityFragment plannedSchoolActivityFragment);
}
