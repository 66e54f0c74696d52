package be.garvevel.mobile.modules.planner.detail.lessonfreeday;

import dagger.Module;
import dagger.Provides;

@Module
public final class PlannedLessonFreeDayViewModel_HiltModules$KeyModule {

    @Provides
    public static String provide() {
        // Must equal the ViewModel's fully qualified class name. Moving or renaming the class
        // needs this string changed too.
        return "be.garvevel.mobile.modules.planner.detail.lessonfreeday.PlannedLessonFreeDayViewModel";
    }

    private PlannedLessonFreeDayViewModel_HiltModules$KeyModule() {
    }
}
