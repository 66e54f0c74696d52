package be.garvevel.mobile.modules.planner.detail.routine.edit;

import dagger.Provides;

@dagger.Module
public final class PlannedRoutineEditViewModel_HiltModules$KeyModule {
    @Provides
    public static String provide() {
        // The key must equal the ViewModel's fully qualified class name, so keep it in step with
        // any rename or move.
        return "be.garvevel.mobile.modules.planner.detail.routine.edit.PlannedRoutineEditViewModel";
    }

    private PlannedRoutineEditViewModel_HiltModules$KeyModule() {
    }
}
