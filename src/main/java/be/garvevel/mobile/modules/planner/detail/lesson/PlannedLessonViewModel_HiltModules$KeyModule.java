package be.garvevel.mobile.modules.planner.detail.lesson;

import dagger.Provides;

@dagger.Module
public final class PlannedLessonViewModel_HiltModules$KeyModule {
    @Provides
    public static String provide() {
        // This must equal the view model's fully qualified class name. Renaming the class breaks
        // the match.
        return "be.garvevel.mobile.modules.planner.detail.lesson.PlannedLessonViewModel";
    }

    private PlannedLessonViewModel_HiltModules$KeyModule() {
    }
}
