/*
 * Creates a new GoalsViewModel on each get() call from the planner repository that its single
 * provider yields at that time. It returns the view model as Object because the factory implements
 * the raw Provider interface.
 */
package be.garvevel.mobile.modules.planner.detail.goal;

import be.garvevel.mobile.modules.planner.data.PlannerRepository;

import javax.inject.Provider;

public final class GoalsViewModel_Factory implements Provider {
  public final Provider<PlannerRepository> plannerRepositoryProvider;

  public GoalsViewModel_Factory(Provider<PlannerRepository> plannerRepositoryProvider) {
    this.plannerRepositoryProvider = plannerRepositoryProvider;
  }

  @Override
  public Object get() {
    return new GoalsViewModel(plannerRepositoryProvider.get());
  }
}
