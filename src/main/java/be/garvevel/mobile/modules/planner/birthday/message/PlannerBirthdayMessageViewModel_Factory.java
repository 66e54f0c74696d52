/*
 * Creates PlannerBirthdayMessageViewModel objects on demand. The three stored providers are not
 * called until get(), which resolves each of them once per call and hands the planner repository,
 * messages repository and scheduler provider to the view model constructor in that order.
 */
package be.garvevel.mobile.modules.planner.birthday.message;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.modules.planner.data.PlannerRepository;
import be.garvevel.mobile.services.interfaces.MessagesRepository;

import javax.inject.Provider;

public final class PlannerBirthdayMessageViewModel_Factory implements Provider {
  public final Provider<PlannerRepository> plannerRepositoryProvider;

  public final Provider<MessagesRepository> messagesServiceProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public PlannerBirthdayMessageViewModel_Factory(
      Provider<PlannerRepository> plannerRepositoryProvider,
      Provider<MessagesRepository> messagesServiceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.plannerRepositoryProvider = plannerRepositoryProvider;
    this.messagesServiceProvider = messagesServiceProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Because the factory is declared against the raw Provider, the result is typed Object and needs
   * a cast where it is used.
   */
  @Override
  public Object get() {
    return new PlannerBirthdayMessageViewModel(plannerRepositoryProvider.get(), messagesServiceProvider.get(), schedulerProvider.get());
  }
}
