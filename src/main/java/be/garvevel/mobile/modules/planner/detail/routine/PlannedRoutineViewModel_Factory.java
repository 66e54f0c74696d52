/*
 * Builds PlannedRoutineViewModel instances from stored providers of saved state, the planner
 * repository and the session manager. Construction just keeps the providers, and get resolves
 * them.
 */
package be.garvevel.mobile.modules.planner.detail.routine;

import androidx.lifecycle.SavedStateHandle;
import be.garvevel.mobile.core.interfaces.SessionManager;
import be.garvevel.mobile.modules.planner.data.PlannerRepository;

import javax.inject.Provider;

public final class PlannedRoutineViewModel_Factory implements Provider<PlannedRoutineViewModel> {
  public final Provider<SavedStateHandle> savedStateProvider;
  public final Provider<PlannerRepository> plannerRepositoryProvider;
  public final Provider<SessionManager> sessionManagerProvider;

  /**
   * Parameters arrive in repository-then-session order, the same as the other read-only detail
   * factories that take a session.
   */
  public PlannedRoutineViewModel_Factory(Provider<SavedStateHandle> savedStateProvider, Provider<PlannerRepository> plannerRepositoryProvider, Provider<SessionManager> sessionManagerProvider) {
    this.savedStateProvider = savedStateProvider;
    this.plannerRepositoryProvider = plannerRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * Each call yields a separate view model, and this class caches nothing between calls.
   */
  @Override
  public PlannedRoutineViewModel get() {
    return new PlannedRoutineViewModel(savedStateProvider.get(), plannerRepositoryProvider.get(), sessionManagerProvider.get());
  }
}
