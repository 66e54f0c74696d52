package be.garvevel.mobile.modules.planner.detail.routine.edit;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class PlannedRoutineEditViewModel_HiltModules$BindsModule {
    /**
     * Exposes PlannedRoutineEditViewModel as a ViewModel so Hilt's factory can create it.
     */
    @Binds
    public abstract ViewModel binds(PlannedRoutineEditViewModel plannedRoutineEditViewModel);

    private PlannedRoutineEditViewModel_HiltModules$BindsModule() {
    }
}
