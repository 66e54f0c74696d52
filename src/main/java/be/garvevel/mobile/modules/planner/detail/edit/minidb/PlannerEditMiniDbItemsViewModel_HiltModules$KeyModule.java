package be.garvevel.mobile.modules.planner.detail.edit.minidb;

import dagger.Provides;

@dagger.Module
public final class PlannerEditMiniDbItemsViewModel_HiltModules$KeyModule {
    private PlannerEditMiniDbItemsViewModel_HiltModules$KeyModule() {
    }

    /**
     * Key for this view model's binding. It equals the fully qualified class name, so a rename or
     * move must update it.
     */
    @Provides
    public static String provide() {
        return "be.garvevel.mobile.modules.planner.detail.edit.minidb.PlannerEditMiniDbItemsViewModel";
    }
}
