package be.garvevel.mobile.modules.planner.detail.edit.labels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class PlannerEditLabelsViewModel_HiltModules$BindsModule {
    private PlannerEditLabelsViewModel_HiltModules$BindsModule() {
    }

    /**
     * Exposes the view model as a ViewModel so the Hilt factory can create it.
     */
    @Binds
    public abstract ViewModel binds(PlannerEditLabelsViewModel plannerEditLabelsViewModel);
}
