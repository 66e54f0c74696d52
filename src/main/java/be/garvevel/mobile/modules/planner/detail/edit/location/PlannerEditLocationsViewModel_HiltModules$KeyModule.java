package be.garvevel.mobile.modules.planner.detail.edit.location;

import dagger.Module;
import dagger.Provides;

@Module
public final class PlannerEditLocationsViewModel_HiltModules$KeyModule {
    private PlannerEditLocationsViewModel_HiltModules$KeyModule() {
    }

    @Provides
    public static String provide() {
        // This key must equal the view model's fully qualified name. Update it if the class moves.
        return "be.garvevel.mobile.modules.planner.detail.edit.location.PlannerEditLocationsViewModel";
    }
}
