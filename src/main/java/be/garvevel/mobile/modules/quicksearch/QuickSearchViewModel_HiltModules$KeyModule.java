package be.garvevel.mobile.modules.quicksearch;

import dagger.Module;
import dagger.Provides;

@Module
public final class QuickSearchViewModel_HiltModules$KeyModule {
    private QuickSearchViewModel_HiltModules$KeyModule() {}

    @Provides
    public static String provide() {
        // The key equals the view model's fully qualified class name. Keep the two in step if the
        // class moves.
        return "be.garvevel.mobile.modules.quicksearch.QuickSearchViewModel";
    }
}
