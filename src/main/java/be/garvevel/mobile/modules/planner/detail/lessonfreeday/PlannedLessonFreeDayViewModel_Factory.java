package be.garvevel.mobile.modules.planner.detail.lessonfreeday;

import be.garvevel.mobile.core.interfaces.ISessionManager;
import be.garvevel.mobile.modules.planner.data.PlannerRepository;

import javax.inject.Provider;

/**
 * Creates a PlannedLessonFreeDayViewModel on every get call from the repository and session
 * manager providers held in the fields.
 */
public final class PlannedLessonFreeDayViewModel_Factory implements Provider {
  public final Provider<PlannerRepository> plannerRepositoryProvider;

  public final Provider<ISessionManager> sessionManagerProvider;

  public PlannedLessonFreeDayViewModel_Factory(Provider<PlannerRepository> plannerRepositoryProvider,
      Provider<ISessionManager> sessionManagerProvider) {
    this.plannerRepositoryProvider = plannerRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public Object get() {
    // Repository goes first and session manager second, matching the view model constructor order.
    return new PlannedLessonFreeDayViewModel(plannerRepositoryProvider.get(), sessionManagerProvider.get());
  }
}
