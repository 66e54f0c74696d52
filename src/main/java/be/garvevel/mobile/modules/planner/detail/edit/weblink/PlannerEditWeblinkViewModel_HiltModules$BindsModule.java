package be.garvevel.mobile.modules.planner.detail.edit.weblink;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

/**
 * Binds PlannerEditWeblinkViewModel as a ViewModel, paired with the key module's class-name
 * string.
 */
@dagger.Module
public abstract class PlannerEditWeblinkViewModel_HiltModules$BindsModule {
    private PlannerEditWeblinkViewModel_HiltModules$BindsModule() {
    }

    @Binds
    public abstract ViewModel binds(PlannerEditWeblinkViewModel plannerEditWeblinkViewModel);
}
