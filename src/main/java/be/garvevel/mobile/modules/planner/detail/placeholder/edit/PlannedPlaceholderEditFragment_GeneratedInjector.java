/*
 * Declares the method Hilt's fragment component uses to inject the placeholder edit fragment.
 */
package be.garvevel.mobile.modules.planner.detail.placeholder.edit;

public interface PlannedPlaceholderEditFragment_GeneratedInjector {
    void injectPlannedPlaceholderEditFragment(PlannedPlaceholderEditFragment plannedPlaceholderEditFragment);
}
