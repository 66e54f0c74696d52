/*
 * Declares the method Hilt's fragment component uses to inject the placeholder fragment.
 */
package be.garvevel.mobile.modules.planner.detail.placeholder;

public interface PlannedPlaceholderFragment_GeneratedInjector {
    void injectPlannedPlaceholderFragment(PlannedPlaceholderFragment plannedPlaceholderFragment);
}
