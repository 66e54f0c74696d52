package be.garvevel.mobile.modules.planner.detail.schoolactivity;

import dagger.Provides;

@dagger.Module
public final class PlannedSchoolActivityViewModel_HiltModules$KeyModule {
    @Provides
    public static String provide() {
        // Must match the ViewModel's fully qualified class name exactly; it serves as the lookup
        // key for the binding.
        return "be.garvevel.mobile.modules.planner.detail.schoolactivity.PlannedSchoolActivityViewModel";
    }

    private PlannedSchoolActivityViewModel_HiltModules$KeyModule() {
    }
}
