package be.garvevel.mobile.modules.quicksearch;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class QuickSearchViewModel_HiltModules$BindsModule {
    private QuickSearchViewModel_HiltModules$BindsModule() {}

    /**
     * Exposes QuickSearchViewModel as a ViewModel binding. The module is abstract and never
     * instantiated.
     */
    @Binds
    public abstract ViewModel binds(QuickSearchViewModel vm);
}
