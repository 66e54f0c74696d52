package be.garvevel.mobile.modules.planner.detail.activity;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

/**
 * Exposes the concrete view model as a ViewModel binding. The private constructor means Dagger
 * only reads this binding and never creates the class.
 */
@dagger.Module
public abstract class PlannedActivityViewModel_HiltModules$BindsModule {
    private PlannedActivityViewModel_HiltModules$BindsModule() {
    }

    @Binds
    public abstract ViewModel binds(PlannedActivityViewModel plannedActivityViewModel);
}
