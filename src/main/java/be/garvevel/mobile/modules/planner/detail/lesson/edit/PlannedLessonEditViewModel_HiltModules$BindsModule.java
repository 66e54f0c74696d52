package be.garvevel.mobile.modules.planner.detail.lesson.edit;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class PlannedLessonEditViewModel_HiltModules$BindsModule {
    /**
     * Makes PlannedLessonEditViewModel available wherever a ViewModel binding is requested.
     */
    @Binds
    public abstract ViewModel binds(PlannedLessonEditViewModel plannedLessonEditViewModel);

    private PlannedLessonEditViewModel_HiltModules$BindsModule() {
    }
}
