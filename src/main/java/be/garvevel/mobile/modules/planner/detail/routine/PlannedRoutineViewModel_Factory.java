package be.garvevel.mobile.modules.planner.detail.routine;

import be.garvevel.mobile.core.interfaces.ISessionManager;
import be.garvevel.mobile.modules.planner.data.PlannerRepository;

import javax.inject.Provider;

/**
 * Creates a PlannedRoutineViewModel on each get call from the stored repository and session
 * manager providers, without caching.
 */
public final class PlannedRoutineViewModel_Factory implements Provider {
  public final Provider<PlannerRepository> plannerRepositoryProvider;

  public final Provider<ISessionManager> sessionManagerProvider;

  public PlannedRoutineViewModel_Factory(Provider<PlannerRepository> plannerRepositoryProvider,
      Provider<ISessionManager> sessionManagerProvider) {
    this.plannerRepositoryProvider = plannerRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public Object get() {
    // Arguments are positional: repository, then session manager.
    return new PlannedRoutineViewModel(plannerRepositoryProvider.get(), sessionManagerProvider.get());
  }
}
