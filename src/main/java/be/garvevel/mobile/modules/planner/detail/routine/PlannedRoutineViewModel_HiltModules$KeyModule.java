package be.garvevel.mobile.modules.planner.detail.routine;

import dagger.Provides;

@dagger.Module
public final class PlannedRoutineViewModel_HiltModules$KeyModule {
    @Provides
    public static String provide() {
        // The key is the ViewModel's fully qualified class name, so renaming or moving it means
        // changing this string.
        return "be.garvevel.mobile.modules.planner.detail.routine.PlannedRoutineViewModel";
    }

    private PlannedRoutineViewModel_HiltModules$KeyModule() {
    }
}
