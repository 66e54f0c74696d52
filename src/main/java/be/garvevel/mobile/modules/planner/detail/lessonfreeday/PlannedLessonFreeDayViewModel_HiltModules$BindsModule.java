package be.garvevel.mobile.modules.planner.detail.lessonfreeday;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;

// ============================================================
// ViewModelBindsModule + Key
// ============================================================

@Module
public abstract class PlannedLessonFreeDayViewModel_HiltModules$BindsModule {

    /**
     * Puts this ViewModel into Hilt's ViewModel bindings so the default factory can create it with
     * its dependencies.
     */
    @Binds
    public abstract ViewModel binds(PlannedLessonFreeDayViewModel vm);

    private PlannedLessonFreeDayViewModel_HiltModules$BindsModule() {
    }
}
