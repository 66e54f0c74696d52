/*
 * Creates PlannedPlaceholderViewModel instances from two stored providers, the saved state handle
 * and the planner repository. Unlike the other detail factories here, it takes no session manager.
 */
package be.garvevel.mobile.modules.planner.detail.placeholder;

import androidx.lifecycle.SavedStateHandle;
import be.garvevel.mobile.modules.planner.data.PlannerRepository;

import javax.inject.Provider;

public final class PlannedPlaceholderViewModel_Factory implements Provider<PlannedPlaceholderViewModel> {
  public final Provider<SavedStateHandle> savedStateHandleProvider;
  public final Provider<PlannerRepository> plannerRepositoryProvider;

  public PlannedPlaceholderViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider, Provider<PlannerRepository> plannerRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.plannerRepositoryProvider = plannerRepositoryProvider;
  }

  /**
   * Each call returns a new view model, built from one fresh request to each provider.
   */
  @Override
  public PlannedPlaceholderViewModel get() {
    return new PlannedPlaceholderViewModel(savedStateHandleProvider.get(), plannerRepositoryProvider.get());
  }
}
