/*
 * Creates PlannerViewModel instances from a planner repository provider and a session manager
 * provider. Both are stored at construction and resolved again on each get() call.
 */
package be.garvevel.mobile.modules.planner;

import be.garvevel.mobile.core.interfaces.SessionManager;
import be.garvevel.mobile.modules.planner.data.PlannerRepository;

import javax.inject.Provider;

public final class PlannerViewModel_Factory implements Provider {
    public final Provider<PlannerRepository> plannerRepositoryProvider;
    public final Provider<SessionManager> sessionManagerProvider;

    public PlannerViewModel_Factory(Provider<PlannerRepository> plannerRepositoryProvider, Provider<SessionManager> sessionManagerProvider) {
        this.plannerRepositoryProvider = plannerRepositoryProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    /**
     * The repository comes first and the session manager second, matching the PlannerViewModel
     * constructor. Each call yields a new view model.
     */
    @Override
    public Object get() {
        return new PlannerViewModel(plannerRepositoryProvider.get(), sessionManagerProvider.get());
    }
}
