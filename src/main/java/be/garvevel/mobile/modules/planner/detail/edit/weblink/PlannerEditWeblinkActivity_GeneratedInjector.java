/*
 * The object from generatedComponent is cast to this interface to inject
 * PlannerEditWeblinkActivity.
 */
package be.garvevel.mobile.modules.planner.detail.edit.weblink;

public interface PlannerEditWeblinkActivity_GeneratedInjector {
    void injectPlannerEditWeblinkActivity(PlannerEditWeblinkActivity plannerEditWeblinkActivity);
}
