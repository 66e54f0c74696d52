package be.garvevel.mobile.modules.planner.detail.schoolactivity;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class PlannedSchoolActivityViewModel_HiltModules$BindsModule {
    /**
     * Exposes PlannedSchoolActivityViewModel as a ViewModel so the Hilt ViewModel factory can
     * create it.
     */
    @Binds
    public abstract ViewModel binds(PlannedSchoolActivityViewModel plannedSchoolActivityViewModel);

    private PlannedSchoolActivityViewModel_HiltModules$BindsModule() {
    }
}
