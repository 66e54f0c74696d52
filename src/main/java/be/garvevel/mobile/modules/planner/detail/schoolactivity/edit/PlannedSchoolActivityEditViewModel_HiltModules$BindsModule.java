package be.garvevel.mobile.modules.planner.detail.schoolactivity.edit;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class PlannedSchoolActivityEditViewModel_HiltModules$BindsModule {
    /**
     * Binds PlannedSchoolActivityEditViewModel as a ViewModel, so the Hilt ViewModel factory can
     * supply it to this screen.
     */
    @Binds
    public abstract ViewModel binds(PlannedSchoolActivityEditViewModel plannedSchoolActivityEditViewModel);

    private PlannedSchoolActivityEditViewModel_HiltModules$BindsModule() {
    }
}
