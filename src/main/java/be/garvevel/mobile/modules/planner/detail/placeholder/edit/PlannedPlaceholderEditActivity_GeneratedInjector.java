/*
 * Declares the method Hilt's activity component uses to inject the placeholder edit activity.
 */
package be.garvevel.mobile.modules.planner.detail.placeholder.edit;

public interface PlannedPlaceholderEditActivity_GeneratedInjector {
    void injectPlannedPlaceholderEditActivity(PlannedPlaceholderEditActivity plannedPlaceholderEditActivity);
}
