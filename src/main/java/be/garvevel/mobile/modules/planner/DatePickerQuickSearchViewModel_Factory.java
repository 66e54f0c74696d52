/*
 * Produces DatePickerQuickSearchViewModel instances on demand. The constructor keeps three
 * providers in final fields, and get() resolves the quick-search repository provider to construct
 * each view model.
 */
package be.garvevel.mobile.modules.planner;

import be.garvevel.mobile.core.interfaces.ISessionManager;
import be.garvevel.mobile.modules.planner.data.PlannerRepository;
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchRepository;

import javax.inject.Provider;

public final class DatePickerQuickSearchViewModel_Factory implements Provider {
    public final Provider<QuickSearchRepository> quickSearchRepositoryProvider;
    public final Provider<PlannerRepository> plannerRepositoryProvider;
    public final Provider<ISessionManager> sessionManagerProvider;

    public DatePickerQuickSearchViewModel_Factory(Provider<QuickSearchRepository> quickSearchRepositoryProvider, Provider<PlannerRepository> plannerRepositoryProvider, Provider<ISessionManager> sessionManagerProvider) {
        this.quickSearchRepositoryProvider = quickSearchRepositoryProvider;
        this.plannerRepositoryProvider = plannerRepositoryProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    /**
     * Creates a new view model per call. The quick-search repository is fetched fresh from its
     * provider each time, so any scoping comes from that provider.
     */
    @Override
    public Object get() {
        return new DatePickerQuickSearchViewModel(quickSearchRepositoryProvider.get());
    }
}
