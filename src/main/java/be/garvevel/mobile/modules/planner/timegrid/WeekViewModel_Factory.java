/*
 * Supplies WeekViewModel instances through the raw javax.inject Provider interface, building a new
 * one from the PlannerRepository Provider on each get call.
 */
package be.garvevel.mobile.modules.planner.timegrid;

import be.garvevel.mobile.modules.planner.data.PlannerRepository;

import javax.inject.Provider;

public final class WeekViewModel_Factory implements Provider {
  public final Provider<PlannerRepository> plannerRepositoryProvider;

  public WeekViewModel_Factory(Provider<PlannerRepository> plannerRepositoryProvider) {
    this.plannerRepositoryProvider = plannerRepositoryProvider;
  }

  @Override
  public Object get() {
    return new WeekViewModel(plannerRepositoryProvider.get());
  }
}
