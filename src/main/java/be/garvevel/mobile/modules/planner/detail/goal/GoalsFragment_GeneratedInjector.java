/*
 * Hilt_GoalsFragment casts its component to this interface to inject GoalsFragment.
 */
package be.garvevel.mobile.modules.planner.detail.goal;

public interface GoalsFragment_GeneratedInjector {
    void injectGoalsFragment(GoalsFragment goalsFragment);
}
