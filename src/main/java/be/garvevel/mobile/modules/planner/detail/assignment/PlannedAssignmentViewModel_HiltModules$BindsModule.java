package be.garvevel.mobile.modules.planner.detail.assignment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class PlannedAssignmentViewModel_HiltModules$BindsModule {
    @Binds
    public abstract ViewModel binds(PlannedAssignmentViewModel plannedAssignmentViewModel);

    /**
     * Private constructor: the class only declares the binding and is never instantiated.
     */
    private PlannedAssignmentViewModel_HiltModules$BindsModule() {
    }
}
