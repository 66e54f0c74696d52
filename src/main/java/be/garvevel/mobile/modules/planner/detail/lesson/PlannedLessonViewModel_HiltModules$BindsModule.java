package be.garvevel.mobile.modules.planner.detail.lesson;

import androidx.lifecycle.ViewModel;

import dagger.Binds;

@dagger.Module
public abstract class PlannedLessonViewModel_HiltModules$BindsModule {
    /**
     * Makes PlannedLessonViewModel available wherever a ViewModel binding is requested.
     */
    @Binds
    public abstract ViewModel binds(PlannedLessonViewModel plannedLessonViewModel);

    private PlannedLessonViewModel_HiltModules$BindsModule() {
    }
}
