/*
 * The one method through which Hilt sets DashboardResultsFragment's injected fields from the
 * fragment's component.
 */
package be.garvevel.mobile.modules.results.dashboard;

/**
 * The fragment's Hilt component is cast to this type to inject DashboardResultsFragment's members.
 */
public interface DashboardResultsFragment_GeneratedInjector {
    void injectDashboardResultsFragment(
            DashboardResultsFragment dashboardResultsFragment
    );
}
