package be.garvevel.mobile.modules.planner.detail.lesson.edit;

import dagger.Provides;

@dagger.Module
public final class PlannedLessonEditViewModel_HiltModules$KeyModule {
    @Provides
    public static String provide() {
        // This must equal the edit view model's fully qualified class name. Renaming the class
        // breaks the match.
        return "be.garvevel.mobile.modules.planner.detail.lesson.edit.PlannedLessonEditViewModel";
    }

    private PlannedLessonEditViewModel_HiltModules$KeyModule() {
    }
}
