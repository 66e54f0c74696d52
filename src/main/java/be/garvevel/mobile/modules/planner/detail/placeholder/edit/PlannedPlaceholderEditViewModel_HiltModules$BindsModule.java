package be.garvevel.mobile.modules.planner.detail.placeholder.edit;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;

/**
 * Exposes PlannedPlaceholderEditViewModel as a ViewModel so the view model factory can create it.
 */
@Module
public abstract class PlannedPlaceholderEditViewModel_HiltModules$BindsModule {
    private PlannedPlaceholderEditViewModel_HiltModules$BindsModule() {
    }

    @Binds
    public abstract ViewModel binds(PlannedPlaceholderEditViewModel plannedPlaceholderEditViewModel);
}
