package be.garvevel.mobile.modules.planner.detail.activity;

import be.garvevel.mobile.core.interfaces.ISessionManager;
import be.garvevel.mobile.modules.planner.data.PlannerRepository;

import javax.inject.Provider;

/**
 * Produces a new PlannedActivityViewModel on every get(); nothing is cached, and the two
 * dependencies are fetched from their providers at each call.
 */
public final class PlannedActivityViewModel_Factory implements Provider {
  public final Provider<PlannerRepository> plannerRepositoryProvider;

  public final Provider<ISessionManager> sessionManagerProvider;

  public PlannedActivityViewModel_Factory(Provider<PlannerRepository> plannerRepositoryProvider,
      Provider<ISessionManager> sessionManagerProvider) {
    this.plannerRepositoryProvider = plannerRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public Object get() {
    // Order is repository then session manager, matching the view model constructor.
    return new PlannedActivityViewModel(plannerRepositoryProvider.get(), sessionManagerProvider.get());
  }
}
