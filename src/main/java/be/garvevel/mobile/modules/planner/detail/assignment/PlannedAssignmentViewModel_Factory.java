/*
 * Produces PlannedAssignmentViewModel instances. Each get() resolves the saved-state,
 * planner-repository and session-manager providers once and builds a new view model from them, so
 * repeated calls yield distinct instances.
 */
package be.garvevel.mobile.modules.planner.detail.assignment;

import androidx.lifecycle.SavedStateHandle;
import be.garvevel.mobile.core.interfaces.SessionManager;
import be.garvevel.mobile.modules.planner.data.PlannerRepository;

import javax.inject.Provider;

public final class PlannedAssignmentViewModel_Factory implements Provider<PlannedAssignmentViewModel> {
  public final Provider<SavedStateHandle> savedStateProvider;
  public final Provider<PlannerRepository> plannerRepositoryProvider;
  public final Provider<SessionManager> sessionManagerProvider;

  /**
   * The constructor only assigns fields, with no calls and no null checks, so creating the factory
   * is cheap and all dependency resolution waits for get().
   */
  public PlannedAssignmentViewModel_Factory(Provider<SavedStateHandle> savedStateProvider, Provider<PlannerRepository> plannerRepositoryProvider, Provider<SessionManager> sessionManagerProvider) {
    this.savedStateProvider = savedStateProvider;
    this.plannerRepositoryProvider = plannerRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public PlannedAssignmentViewModel get() {
    return new PlannedAssignmentViewModel(savedStateProvider.get(), plannerRepositoryProvider.get(), sessionManagerProvider.get());
  }
}
