/*
 * The fragment's generatedComponent result is cast to this interface to inject
 * PlannerEditWeblinkFragment.
 */
package be.garvevel.mobile.modules.planner.detail.edit.weblink;

public interface PlannerEditWeblinkFragment_GeneratedInjector {
    void injectPlannerEditWeblinkFragment(PlannerEditWeblinkFragment plannerEditWeblinkFragment);
}
