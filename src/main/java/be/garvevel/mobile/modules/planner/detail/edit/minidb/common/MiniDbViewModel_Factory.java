/*
 * Constructs a MiniDbViewModel from the planner repository on every get(). The provider is stored
 * at construction and called only inside get(), and the raw Provider type leaves the result as
 * Object.
 */
package be.garvevel.mobile.modules.planner.detail.edit.minidb.common;

import be.garvevel.mobile.modules.planner.data.PlannerRepository;

import javax.inject.Provider;

public final class MiniDbViewModel_Factory implements Provider {
  public final Provider<PlannerRepository> plannerRepositoryProvider;

  public MiniDbViewModel_Factory(Provider<PlannerRepository> plannerRepositoryProvider) {
    this.plannerRepositoryProvider = plannerRepositoryProvider;
  }

  @Override
  public Object get() {
    return new MiniDbViewModel(plannerRepositoryProvider.get());
  }
}
