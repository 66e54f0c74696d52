package be.garvevel.mobile.modules.planner.detail.assignment.edit;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class PlannedAssignmentEditViewModel_HiltModules$BindsModule {
    @Binds
    public abstract ViewModel binds(PlannedAssignmentEditViewModel plannedAssignmentEditViewModel);

    /**
     * Private constructor: the class only declares the binding and is never instantiated.
     */
    private PlannedAssignmentEditViewModel_HiltModules$BindsModule() {
    }
}
