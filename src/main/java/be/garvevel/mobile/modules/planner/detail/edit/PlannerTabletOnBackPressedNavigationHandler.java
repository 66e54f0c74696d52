/*
 * Callback contract whose single method handles a back press.
 */
package be.garvevel.mobile.modules.planner.detail.edit;

public interface PlannerTabletOnBackPressedNavigationHandler {
    void onBackPressed();
}
