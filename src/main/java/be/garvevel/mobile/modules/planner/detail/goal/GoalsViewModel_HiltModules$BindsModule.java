package be.garvevel.mobile.modules.planner.detail.goal;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

/**
 * Binds GoalsViewModel as a ViewModel, paired with the key module's class-name string.
 */
@dagger.Module
public abstract class GoalsViewModel_HiltModules$BindsModule {
    private GoalsViewModel_HiltModules$BindsModule() {
    }

    @Binds
    public abstract ViewModel binds(GoalsViewModel goalsViewModel);
}
