package be.garvevel.mobile.modules.planner.detail.edit.minidb.common;

import dagger.Provides;

@dagger.Module
public final class MiniDbViewModel_HiltModules$KeyModule {
    private MiniDbViewModel_HiltModules$KeyModule() {
    }

    /**
     * Binding key for this view model. It equals its fully qualified class name, so a rename must
     * update it.
     */
    @Provides
    public static String provide() {
        return "be.garvevel.mobile.modules.planner.detail.edit.minidb.common.MiniDbViewModel";
    }
}
