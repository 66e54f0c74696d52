package be.garvevel.mobile.modules.planner.detail.goal;

import dagger.Provides;

@dagger.Module
public final class GoalsViewModel_HiltModules$KeyModule {
    private GoalsViewModel_HiltModules$KeyModule() {
    }

    @Provides
    public static String provide() {
        // Equals GoalsViewModel's fully qualified name, so renaming or moving that class requires
        // changing this.
        return "be.garvevel.mobile.modules.planner.detail.goal.GoalsViewModel";
    }
}
