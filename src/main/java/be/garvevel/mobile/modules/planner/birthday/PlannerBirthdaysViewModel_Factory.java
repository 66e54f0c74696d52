/*
 * Builds PlannerBirthdaysViewModel instances from two injected providers. The constructor only
 * stores them, and each get() resolves both and passes the planner repository and then the session
 * manager to a fresh view model.
 */
package be.garvevel.mobile.modules.planner.birthday;

import be.garvevel.mobile.core.interfaces.SessionManager;
import be.garvevel.mobile.modules.planner.data.PlannerRepository;

import javax.inject.Provider;

public final class PlannerBirthdaysViewModel_Factory implements Provider {
  public final Provider<PlannerRepository> plannerRepositoryProvider;

  public final Provider<SessionManager> sessionManagerProvider;

  public PlannerBirthdaysViewModel_Factory(Provider<PlannerRepository> plannerRepositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.plannerRepositoryProvider = plannerRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * The factory implements the raw Provider type, so get() returns Object and callers must cast
   * the result.
   */
  @Override
  public Object get() {
    return new PlannerBirthdaysViewModel(plannerRepositoryProvider.get(), sessionManagerProvider.get());
  }
}
