package be.garvevel.mobile.modules.planner.detail.edit.location;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class PlannerEditLocationsViewModel_HiltModules$BindsModule {
    private PlannerEditLocationsViewModel_HiltModules$BindsModule() {
    }

    /**
     * Exposes the view model as a ViewModel so the Hilt factory can create it.
     */
    @Binds
    public abstract ViewModel binds(PlannerEditLocationsViewModel plannerEditLocationsViewModel);
}
