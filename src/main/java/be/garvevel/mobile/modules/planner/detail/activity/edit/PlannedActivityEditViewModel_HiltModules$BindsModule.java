package be.garvevel.mobile.modules.planner.detail.activity.edit;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

/**
 * Exposes the concrete edit view model as a ViewModel binding. The private constructor means
 * Dagger only reads this binding and never creates the class.
 */
@dagger.Module
public abstract class PlannedActivityEditViewModel_HiltModules$BindsModule {
    private PlannedActivityEditViewModel_HiltModules$BindsModule() {
    }

    @Binds
    public abstract ViewModel binds(PlannedActivityEditViewModel plannedActivityEditViewModel);
}
