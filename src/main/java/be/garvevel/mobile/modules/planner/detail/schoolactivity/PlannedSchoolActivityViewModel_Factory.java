package be.garvevel.mobile.modules.planner.detail.schoolactivity;

import be.garvevel.mobile.core.interfaces.ISessionManager;
import be.garvevel.mobile.modules.planner.data.PlannerRepository;

import javax.inject.Provider;

/**
 * Creates a PlannedSchoolActivityViewModel on every get call from the repository and session
 * manager providers, returning a new instance each time.
 */
public final class PlannedSchoolActivityViewModel_Factory implements Provider {
  public final Provider<PlannerRepository> plannerRepositoryProvider;

  public final Provider<ISessionManager> sessionManagerProvider;

  public PlannedSchoolActivityViewModel_Factory(
      Provider<PlannerRepository> plannerRepositoryProvider,
      Provider<ISessionManager> sessionManagerProvider) {
    this.plannerRepositoryProvider = plannerRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public Object get() {
    // Repository is first and session manager second.
    return new PlannedSchoolActivityViewModel(plannerRepositoryProvider.get(), sessionManagerProvider.get());
  }
}
