/*
 * Creates PlannerEditLabelsViewModel from a single planner-repository provider, resolving it on
 * each get() and returning a new view model typed only as Object because the factory implements
 * the raw Provider.
 */
package be.garvevel.mobile.modules.planner.detail.edit.labels;

import be.garvevel.mobile.modules.planner.data.PlannerRepository;

import javax.inject.Provider;

public final class PlannerEditLabelsViewModel_Factory implements Provider {
  public final Provider<PlannerRepository> plannerRepositoryProvider;

  public PlannerEditLabelsViewModel_Factory(
      Provider<PlannerRepository> plannerRepositoryProvider) {
    this.plannerRepositoryProvider = plannerRepositoryProvider;
  }

  @Override
  public Object get() {
    return new PlannerEditLabelsViewModel(plannerRepositoryProvider.get());
  }
}
