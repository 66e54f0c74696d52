/*
 * Hands out new PlannerEditWeblinkViewModel instances, each built from a planner repository
 * fetched from the stored provider when get() is called. The result is returned untyped as Object.
 */
package be.garvevel.mobile.modules.planner.detail.edit.weblink;

import be.garvevel.mobile.modules.planner.data.PlannerRepository;

import javax.inject.Provider;

public final class PlannerEditWeblinkViewModel_Factory implements Provider {
  public final Provider<PlannerRepository> plannerRepositoryProvider;

  public PlannerEditWeblinkViewModel_Factory(
      Provider<PlannerRepository> plannerRepositoryProvider) {
    this.plannerRepositoryProvider = plannerRepositoryProvider;
  }

  @Override
  public Object get() {
    return new PlannerEditWeblinkViewModel(plannerRepositoryProvider.get());
  }
}
