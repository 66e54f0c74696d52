/*
 * Supplies PlannedLessonFreeDayViewModel instances from stored providers of saved state, the
 * planner repository and the session manager. Construction only records the providers, and values
 * are pulled from them in get.
 */
package be.garvevel.mobile.modules.planner.detail.lessonfreeday;

import androidx.lifecycle.SavedStateHandle;
import be.garvevel.mobile.core.interfaces.SessionManager;
import be.garvevel.mobile.modules.planner.data.PlannerRepository;

import javax.inject.Provider;

public final class PlannedLessonFreeDayViewModel_Factory implements Provider<PlannedLessonFreeDayViewModel> {
  public final Provider<SavedStateHandle> savedStateProvider;
  public final Provider<PlannerRepository> plannerRepositoryProvider;
  public final Provider<SessionManager> sessionManagerProvider;

  /**
   * No null check is made here, so a null provider shows up as a NullPointerException on the first
   * get call rather than at construction.
   */
  public PlannedLessonFreeDayViewModel_Factory(Provider<SavedStateHandle> savedStateProvider, Provider<PlannerRepository> plannerRepositoryProvider, Provider<SessionManager> sessionManagerProvider) {
    this.savedStateProvider = savedStateProvider;
    this.plannerRepositoryProvider = plannerRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * Every call returns a new view model built from whatever the three providers hand back at that
   * moment.
   */
  @Override
  public PlannedLessonFreeDayViewModel get() {
    return new PlannedLessonFreeDayViewModel(savedStateProvider.get(), plannerRepositoryProvider.get(), sessionManagerProvider.get());
  }
}
