package be.garvevel.mobile.modules.planner.detail.placeholder.edit;

import dagger.Module;
import dagger.Provides;

@Module
public final class PlannedPlaceholderEditViewModel_HiltModules$KeyModule {
    private PlannedPlaceholderEditViewModel_HiltModules$KeyModule() {
    }

    /**
     * Must match PlannedPlaceholderEditViewModel's fully qualified name. Update this string if
     * that class is renamed or moved.
     */
    @Provides
    public static String provide() {
        return "be.garvevel.mobile.modules.planner.detail.placeholder.edit.PlannedPlaceholderEditViewModel";
    }
}
