/*
 * Hilt_GoalsActivity casts its component to this interface to inject GoalsActivity.
 */
package be.garvevel.mobile.modules.planner.detail.goal;

public interface GoalsActivity_GeneratedInjector {
    void injectGoalsActivity(GoalsActivity goalsActivity);
}
