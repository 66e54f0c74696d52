/*
 * Wires a saved-state handle, the planner repository and the session manager into
 * PlannedActivityViewModel. Unlike the untyped factories beside it, it implements
 * Provider<PlannedActivityViewModel>, so get() needs no cast.
 */
package be.garvevel.mobile.modules.planner.detail.activity;

import androidx.lifecycle.SavedStateHandle;
import be.garvevel.mobile.core.interfaces.SessionManager;
import be.garvevel.mobile.modules.planner.data.PlannerRepository;

import javax.inject.Provider;

/**
 * Produces a new PlannedActivityViewModel on every get(); nothing is cached, and its
 * dependencies are fetched from their providers at each call.
 */
public final class PlannedActivityViewModel_Factory implements Provider<PlannedActivityViewModel> {
  /**
   * Supplies the SavedStateHandle that becomes the view model's first constructor argument. Since
   * get() asks this provider again on each call, each new instance receives whatever handle the
   * provider returns at that moment.
   */
  public final Provider<SavedStateHandle> savedStateProvider;
  public final Provider<PlannerRepository> plannerRepositoryProvider;
  public final Provider<SessionManager> sessionManagerProvider;

  public PlannedActivityViewModel_Factory(Provider<SavedStateHandle> savedStateProvider, Provider<PlannerRepository> plannerRepositoryProvider, Provider<SessionManager> sessionManagerProvider) {
    this.savedStateProvider = savedStateProvider;
    this.plannerRepositoryProvider = plannerRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public PlannedActivityViewModel get() {
    return new PlannedActivityViewModel(savedStateProvider.get(), plannerRepositoryProvider.get(), sessionManagerProvider.get());
  }
}
