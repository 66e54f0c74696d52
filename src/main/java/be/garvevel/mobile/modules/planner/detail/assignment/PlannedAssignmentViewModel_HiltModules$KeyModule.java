package be.garvevel.mobile.modules.planner.detail.assignment;

import dagger.Provides;

@dagger.Module
public final class PlannedAssignmentViewModel_HiltModules$KeyModule {
    private PlannedAssignmentViewModel_HiltModules$KeyModule() {
    }

    @Provides
    public static String provide() {
        // Must stay the view model's fully qualified class name. Moving or renaming the class
        // means updating this string.
        return "be.garvevel.mobile.modules.planner.detail.assignment.PlannedAssignmentViewModel";
    }
}
