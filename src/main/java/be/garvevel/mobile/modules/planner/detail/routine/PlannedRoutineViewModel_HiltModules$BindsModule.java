package be.garvevel.mobile.modules.planner.detail.routine;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class PlannedRoutineViewModel_HiltModules$BindsModule {
    /**
     * Exposes PlannedRoutineViewModel as a ViewModel for Hilt's factory.
     */
    @Binds
    public abstract ViewModel binds(PlannedRoutineViewModel plannedRoutineViewModel);

    private PlannedRoutineViewModel_HiltModules$BindsModule() {
    }
}
