package be.garvevel.mobile.modules.planner.detail.edit.minidb;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class PlannerEditMiniDbItemsViewModel_HiltModules$BindsModule {
    private PlannerEditMiniDbItemsViewModel_HiltModules$BindsModule() {
    }

    /**
     * Exposes PlannerEditMiniDbItemsViewModel as a ViewModel so the injecting view model factory
     * can build it.
     */
    @Binds
    public abstract ViewModel binds(PlannerEditMiniDbItemsViewModel PlannerEditMiniDbItemsViewModel);
}
