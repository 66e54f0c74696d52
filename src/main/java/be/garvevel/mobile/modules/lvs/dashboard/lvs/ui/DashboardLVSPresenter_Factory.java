package be.garvevel.mobile.modules.lvs.dashboard.lvs.ui;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.services.interfaces.LvsRepository;

import javax.inject.Provider;

/**
 * Dagger provider that builds DashboardLVSPresenter from an LvsRepository and a SchedulerProvider.
 * Both dependencies are held as providers and resolved only when get() is called. create wraps the
 * two providers, and newInstance calls the constructor directly with already-resolved
 * dependencies.
 */
public final class DashboardLVSPresenter_Factory implements Provider<DashboardLVSPresenter> {
  private final Provider<LvsRepository> lvsRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public DashboardLVSPresenter_Factory(Provider<LvsRepository> lvsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.lvsRepositoryProvider = lvsRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public DashboardLVSPresenter get() {
    // Each call resolves both providers again and returns a new presenter, so any scoping has to
    // come from the injected providers or the component.
    return newInstance(lvsRepositoryProvider.get(), schedulerProvider.get());
  }

  public static DashboardLVSPresenter_Factory create(
      Provider<LvsRepository> lvsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new DashboardLVSPresenter_Factory(lvsRepositoryProvider, schedulerProvider);
  }

  /**
   * Lets callers build the presenter with explicit dependencies, bypassing the providers.
   */
  public static DashboardLVSPresenter newInstance(LvsRepository lvsRepository,
      SchedulerProvider schedulerProvider) {
    return new DashboardLVSPresenter(lvsRepository, schedulerProvider);
  }
}
