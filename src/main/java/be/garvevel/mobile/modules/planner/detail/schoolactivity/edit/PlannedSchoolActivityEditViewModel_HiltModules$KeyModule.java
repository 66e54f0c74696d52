package be.garvevel.mobile.modules.planner.detail.schoolactivity.edit;

import dagger.Provides;

@dagger.Module
public final class PlannedSchoolActivityEditViewModel_HiltModules$KeyModule {
    @Provides
    public static String provide() {
        // Must stay identical to the ViewModel's fully qualified class name, since the binding is
        // looked up by this key.
        return "be.garvevel.mobile.modules.planner.detail.schoolactivity.edit.PlannedSchoolActivityEditViewModel";
    }

    private PlannedSchoolActivityEditViewModel_HiltModules$KeyModule() {
    }
}
