package be.garvevel.mobile.modules.planner.detail.edit.weblink;

import dagger.Provides;

@dagger.Module
public final class PlannerEditWeblinkViewModel_HiltModules$KeyModule {
    private PlannerEditWeblinkViewModel_HiltModules$KeyModule() {
    }

    @Provides
    public static String provide() {
        // Equals PlannerEditWeblinkViewModel's fully qualified name, so renaming or moving that
        // class requires changing this.
        return "be.garvevel.mobile.modules.planner.detail.edit.weblink.PlannerEditWeblinkViewModel";
    }
}
