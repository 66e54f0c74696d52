package be.garvevel.mobile.modules.planner.detail.edit.minidb.common;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class MiniDbViewModel_HiltModules$BindsModule {
    private MiniDbViewModel_HiltModules$BindsModule() {
    }

    /**
     * Exposes MiniDbViewModel as a ViewModel for the injecting view model factory.
     */
    @Binds
    public abstract ViewModel binds(MiniDbViewModel MiniDbViewModel);
}
