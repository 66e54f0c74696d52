package be.garvevel.mobile.modules.planner.detail.activity.edit;

import dagger.Provides;

@dagger.Module
public final class PlannedActivityEditViewModel_HiltModules$KeyModule {
    private PlannedActivityEditViewModel_HiltModules$KeyModule() {
    }

    @Provides
    public static String provide() {
        // Must equal the edit view model's fully qualified class name. Renaming or moving the
        // class without updating this string breaks the lookup.
        return "be.garvevel.mobile.modules.planner.detail.activity.edit.PlannedActivityEditViewModel";
    }
}
