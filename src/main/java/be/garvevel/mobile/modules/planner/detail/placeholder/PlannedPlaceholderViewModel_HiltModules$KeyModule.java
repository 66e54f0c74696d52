package be.garvevel.mobile.modules.planner.detail.placeholder;

import dagger.Module;
import dagger.Provides;

@Module
public final class PlannedPlaceholderViewModel_HiltModules$KeyModule {
    private PlannedPlaceholderViewModel_HiltModules$KeyModule() {
    }

    /**
     * Must match PlannedPlaceholderViewModel's fully qualified name. Update this string if that
     * class is renamed or moved.
     */
    @Provides
    public static String provide() {
        return "be.garvevel.mobile.modules.planner.detail.placeholder.PlannedPlaceholderViewModel";
    }
}
