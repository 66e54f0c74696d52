/*
 * Declares the call that injects dependencies into a PlannerEditMiniDbItemsFragment.
 */
package be.garvevel.mobile.modules.planner.detail.edit.minidb;

public interface PlannerEditMiniDbItemsFragment_GeneratedInjector {
    void injectPlannerEditMiniDbItemsFragment(PlannerEditMiniDbItemsFragment plannerEditMiniDbItemsFragment);
}
