package be.garvevel.mobile.modules.planner.timegrid;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;

/**
 * Lets a WeekViewModel be supplied wherever a ViewModel is asked for.
 */
@Module
public abstract class WeekViewModel_HiltModules$BindsModule {
    private WeekViewModel_HiltModules$BindsModule() {
    }

    @Binds
    public abstract ViewModel binds(WeekViewModel viewModel);
}
