package be.garvevel.mobile.modules.planner.detail.placeholder;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;

/**
 * Exposes PlannedPlaceholderViewModel as a ViewModel so the view model factory can create it.
 */
@Module
public abstract class PlannedPlaceholderViewModel_HiltModules$BindsModule {
    private PlannedPlaceholderViewModel_HiltModules$BindsModule() {
    }

    @Binds
    public abstract ViewModel binds(PlannedPlaceholderViewModel plannedPlaceholderViewModel);
}
