package be.garvevel.mobile.modules.planner.detail.assignment;

import be.garvevel.mobile.core.interfaces.ISessionManager;
import be.garvevel.mobile.modules.planner.data.PlannerRepository;

import javax.inject.Provider;

/**
 * Creates a new PlannedAssignmentViewModel on each get(), resolving repository and session manager
 * providers at that moment rather than holding instances.
 */
public final class PlannedAssignmentViewModel_Factory implements Provider {
  public final Provider<PlannerRepository> plannerRepositoryProvider;

  public final Provider<ISessionManager> sessionManagerProvider;

  public PlannedAssignmentViewModel_Factory(Provider<PlannerRepository> plannerRepositoryProvider,
      Provider<ISessionManager> sessionManagerProvider) {
    this.plannerRepositoryProvider = plannerRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public Object get() {
    // Repository comes first, session manager second, as the constructor expects.
    return new PlannedAssignmentViewModel(plannerRepositoryProvider.get(), sessionManagerProvider.get());
  }
}
