package be.garvevel.mobile.modules.planner.detail.edit.labels;

import dagger.Module;
import dagger.Provides;

@Module
public final class PlannerEditLabelsViewModel_HiltModules$KeyModule {
    private PlannerEditLabelsViewModel_HiltModules$KeyModule() {
    }

    @Provides
    public static String provide() {
        // This key must equal the view model's fully qualified name. Update it if the class moves.
        return "be.garvevel.mobile.modules.planner.detail.edit.labels.PlannerEditLabelsViewModel";
    }
}
