/*
 * Builds a PlannedLessonViewModel on demand from three stored providers: the saved navigation
 * state, the planner repository and the session manager. The constructor only records the
 * providers. Nothing is resolved until get asks each one for a value.
 */
package be.garvevel.mobile.modules.planner.detail.lesson;

import androidx.lifecycle.SavedStateHandle;
import be.garvevel.mobile.core.interfaces.SessionManager;
import be.garvevel.mobile.modules.planner.data.PlannerRepository;

import javax.inject.Provider;

public final class PlannedLessonViewModel_Factory implements Provider<PlannedLessonViewModel> {
  public final Provider<SavedStateHandle> savedStateProvider;
  public final Provider<PlannerRepository> plannerRepositoryProvider;
  public final Provider<SessionManager> sessionManagerProvider;

  public PlannedLessonViewModel_Factory(Provider<SavedStateHandle> savedStateProvider, Provider<PlannerRepository> plannerRepositoryProvider, Provider<SessionManager> sessionManagerProvider) {
    this.savedStateProvider = savedStateProvider;
    this.plannerRepositoryProvider = plannerRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * Each call makes a new view model. Java evaluates the arguments left to right, so the state
   * handle is fetched first, then the repository, then the session manager.
   */
  @Override
  public PlannedLessonViewModel get() {
    return new PlannedLessonViewModel(savedStateProvider.get(), plannerRepositoryProvider.get(), sessionManagerProvider.get());
  }
}
