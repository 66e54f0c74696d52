/*
 * Creates PlannedPlaceholderEditViewModel instances from stored providers of saved state, session
 * manager and planner repository. It adds the session manager that the read-only placeholder
 * factory lacks, but it has no attachment use case.
 */
package be.garvevel.mobile.modules.planner.detail.placeholder.edit;

import androidx.lifecycle.SavedStateHandle;
import be.garvevel.mobile.core.interfaces.SessionManager;
import be.garvevel.mobile.modules.planner.data.PlannerRepository;

import javax.inject.Provider;

public final class PlannedPlaceholderEditViewModel_Factory implements Provider<PlannedPlaceholderEditViewModel> {
  public final Provider<SavedStateHandle> savedStateProvider;
  public final Provider<SessionManager> sessionManagerProvider;
  public final Provider<PlannerRepository> plannerRepositoryProvider;

  public PlannedPlaceholderEditViewModel_Factory(Provider<SavedStateHandle> savedStateProvider, Provider<SessionManager> sessionManagerProvider, Provider<PlannerRepository> plannerRepositoryProvider) {
    this.savedStateProvider = savedStateProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.plannerRepositoryProvider = plannerRepositoryProvider;
  }

  /**
   * The providers are read once per call, left to right, matching the view model constructor's
   * order of state, session, repository.
   */
  @Override
  public PlannedPlaceholderEditViewModel get() {
    return new PlannedPlaceholderEditViewModel(savedStateProvider.get(), sessionManagerProvider.get(), plannerRepositoryProvider.get());
  }
}
