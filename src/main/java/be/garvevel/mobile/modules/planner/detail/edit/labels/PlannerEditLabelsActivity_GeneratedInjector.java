/*
 * Hilt injector contract that fills the members of a PlannerEditLabelsActivity.
 */
package be.garvevel.mobile.modules.planner.detail.edit.labels;

public interface PlannerEditLabelsActivity_GeneratedInjector {
    void injectPlannerEditLabelsActivity(PlannerEditLabelsActivity plannerEditLabelsActivity);
}
