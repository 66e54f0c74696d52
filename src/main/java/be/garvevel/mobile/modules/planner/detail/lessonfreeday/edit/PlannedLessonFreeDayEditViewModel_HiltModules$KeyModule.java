package be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit;

import dagger.Module;
import dagger.Provides;

@Module
public final class PlannedLessonFreeDayEditViewModel_HiltModules$KeyModule {

    @Provides
    public static String provide() {
        // Must equal the ViewModel's fully qualified class name. Moving or renaming the class
        // needs this changed too.
        return "be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit.PlannedLessonFreeDayEditViewModel";
    }

    private PlannedLessonFreeDayEditViewModel_HiltModules$KeyModule() {
    }
}
