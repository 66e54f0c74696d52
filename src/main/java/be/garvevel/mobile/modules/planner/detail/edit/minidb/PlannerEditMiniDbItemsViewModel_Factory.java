/*
 * Turns a planner-repository provider into new PlannerEditMiniDbItemsViewModel objects. The
 * constructor only keeps the provider, and each get() resolves it and builds a fresh view model,
 * returned as Object.
 */
package be.garvevel.mobile.modules.planner.detail.edit.minidb;

import be.garvevel.mobile.modules.planner.data.PlannerRepository;

import javax.inject.Provider;

public final class PlannerEditMiniDbItemsViewModel_Factory implements Provider {
  public final Provider<PlannerRepository> plannerRepositoryProvider;

  public PlannerEditMiniDbItemsViewModel_Factory(
      Provider<PlannerRepository> plannerRepositoryProvider) {
    this.plannerRepositoryProvider = plannerRepositoryProvider;
  }

  @Override
  public Object get() {
    return new PlannerEditMiniDbItemsViewModel(plannerRepositoryProvider.get());
  }
}
