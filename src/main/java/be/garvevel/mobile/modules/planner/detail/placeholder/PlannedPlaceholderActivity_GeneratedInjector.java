/*
 * Declares the method Hilt's activity component uses to inject the placeholder activity.
 */
package be.garvevel.mobile.modules.planner.detail.placeholder;

public interface PlannedPlaceholderActivity_GeneratedInjector {
    void injectPlannedPlaceholderActivity(PlannedPlaceholderActivity plannedPlaceholderActivity);
}
