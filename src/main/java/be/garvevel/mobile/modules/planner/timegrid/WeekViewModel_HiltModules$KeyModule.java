package be.garvevel.mobile.modules.planner.timegrid;

import dagger.Module;
import dagger.Provides;

@Module
public final class WeekViewModel_HiltModules$KeyModule {
    private WeekViewModel_HiltModules$KeyModule() {
    }

    @Provides
    public static String provide() {
        // Must equal WeekViewModel's fully qualified name, so moving or renaming it requires
        // changing this string too.
        return "be.garvevel.mobile.modules.planner.timegrid.WeekViewModel";
    }
}
