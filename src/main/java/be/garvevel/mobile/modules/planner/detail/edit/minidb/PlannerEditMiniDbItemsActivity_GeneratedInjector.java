/*
 * Declares the call that injects dependencies into a PlannerEditMiniDbItemsActivity.
 */
package be.garvevel.mobile.modules.planner.detail.edit.minidb;

public interface PlannerEditMiniDbItemsActivity_GeneratedInjector {
    void injectPlannerEditMiniDbItemsActivity(PlannerEditMiniDbItemsActivity plannerEditMiniDbItemsActivity);
}
