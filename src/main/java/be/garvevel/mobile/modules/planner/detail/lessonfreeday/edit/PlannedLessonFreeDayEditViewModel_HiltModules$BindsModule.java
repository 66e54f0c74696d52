package be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class PlannedLessonFreeDayEditViewModel_HiltModules$BindsModule {

    /**
     * Makes this ViewModel creatable by Hilt's default ViewModel factory.
     */
    @Binds
    public abstract ViewModel binds(PlannedLessonFreeDayEditViewModel vm);

    private PlannedLessonFreeDayEditViewModel_HiltModules$BindsModule() {
    }
}
