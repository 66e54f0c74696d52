/*
 * Builds GoalRepositoryImpl instances for injection: get() pulls a GoalService from the supplied
 * provider on every call and hands it to newInstance, so each get() yields a new repository.
 */
package be.garvevel.mobile.modules.goal;

import javax.inject.Provider;

public final class GoalRepositoryImpl_Factory implements Provider<GoalRepositoryImpl> {
  private final Provider<GoalService> serviceProvider;

  public GoalRepositoryImpl_Factory(Provider<GoalService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public GoalRepositoryImpl get() {
    return newInstance(serviceProvider.get());
  }

  public static GoalRepositoryImpl_Factory create(Provider<GoalService> serviceProvider) {
    return new GoalRepositoryImpl_Factory(serviceProvider);
  }

  public static GoalRepositoryImpl newInstance(GoalService service) {
    return new GoalRepositoryImpl(service);
  }
}
