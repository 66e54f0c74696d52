package be.garvevel.mobile.modules.planner.detail.activity;

import dagger.Provides;

@dagger.Module
public final class PlannedActivityViewModel_HiltModules$KeyModule {
    private PlannedActivityViewModel_HiltModules$KeyModule() {
    }

    @Provides
    public static String provide() {
        // Must equal the view model's fully qualified class name. Renaming or moving the class
        // without updating this string breaks the lookup.
        return "be.garvevel.mobile.modules.planner.detail.activity.PlannedActivityViewModel";
    }
}
