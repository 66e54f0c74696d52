package be.garvevel.mobile.modules.planner.detail.assignment.edit;

import dagger.Provides;

@dagger.Module
public final class PlannedAssignmentEditViewModel_HiltModules$KeyModule {
    private PlannedAssignmentEditViewModel_HiltModules$KeyModule() {
    }

    @Provides
    public static String provide() {
        // Must match the edit view model's fully qualified class name. Moving or renaming that
        // class requires changing this string too.
        return "be.garvevel.mobile.modules.planner.detail.assignment.edit.PlannedAssignmentEditViewModel";
    }
}
