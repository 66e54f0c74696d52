package be.garvevel.mobile.modules.planner.detail.lesson;

import be.garvevel.mobile.core.interfaces.ISessionManager;
import be.garvevel.mobile.modules.planner.data.PlannerRepository;

import javax.inject.Provider;

/**
 * Builds a PlannedLessonViewModel on each get call, pulling fresh dependencies from the stored
 * providers rather than caching the view model.
 */
public final class PlannedLessonViewModel_Factory implements Provider {
  public final Provider<PlannerRepository> plannerRepositoryProvider;

  public final Provider<ISessionManager> sessionManagerProvider;

  public PlannedLessonViewModel_Factory(Provider<PlannerRepository> plannerRepositoryProvider,
      Provider<ISessionManager> sessionManagerProvider) {
    this.plannerRepositoryProvider = plannerRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public Object get() {
    // Argument order must match the view model constructor: repository first, then session
    // manager.
    return new PlannedLessonViewModel(plannerRepositoryProvider.get(), sessionManagerProvider.get());
  }
}
