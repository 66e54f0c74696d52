/*
 * Supplies PlannedSchoolActivityViewModel instances from stored providers of saved state, the
 * planner repository and the session manager. The providers are held unchanged and resolved only
 * when get runs, once each per call.
 */
package be.garvevel.mobile.modules.planner.detail.schoolactivity;

import androidx.lifecycle.SavedStateHandle;
import be.garvevel.mobile.core.interfaces.SessionManager;
import be.garvevel.mobile.modules.planner.data.PlannerRepository;

import javax.inject.Provider;

public final class PlannedSchoolActivityViewModel_Factory implements Provider<PlannedSchoolActivityViewModel> {
  public final Provider<SavedStateHandle> savedStateProvider;
  public final Provider<PlannerRepository> plannerRepositoryProvider;
  public final Provider<SessionManager> sessionManagerProvider;

  public PlannedSchoolActivityViewModel_Factory(Provider<SavedStateHandle> savedStateProvider, Provider<PlannerRepository> plannerRepositoryProvider, Provider<SessionManager> sessionManagerProvider) {
    this.savedStateProvider = savedStateProvider;
    this.plannerRepositoryProvider = plannerRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * The arguments follow the view model's constructor order: state handle, repository, session
   * manager.
   */
  @Override
  public PlannedSchoolActivityViewModel get() {
    return new PlannedSchoolActivityViewModel(savedStateProvider.get(), plannerRepositoryProvider.get(), sessionManagerProvider.get());
  }
}
