/*
 * Creates PresenceScannerViewModel objects that combine user card lookup, presence data and
 * analytics, resolving the three stored Providers anew on every get call.
 */
package be.garvevel.mobile.modules.presence.scanner;

import be.garvevel.mobile.logging.interfaces.Analytics;
import be.garvevel.mobile.modules.presence.domain.PresenceRepository;
import be.garvevel.mobile.network.repositories.UserCardRepository;

import javax.inject.Provider;

public final class PresenceScannerViewModel_Factory implements Provider {
  public final Provider<UserCardRepository> userCardRepositoryProvider;

  public final Provider<PresenceRepository> presenceRepositoryProvider;

  public final Provider<Analytics> analyticsProvider;

  /**
   * Only stores the Providers; none of them is invoked until get.
   */
  public PresenceScannerViewModel_Factory(Provider<UserCardRepository> userCardRepositoryProvider, Provider<PresenceRepository> presenceRepositoryProvider, Provider<Analytics> analyticsProvider) {
    this.userCardRepositoryProvider = userCardRepositoryProvider;
    this.presenceRepositoryProvider = presenceRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public Object get() {
    // The order is user card repository, presence repository, analytics, matching the view model
    // constructor's parameters.
    return new PresenceScannerViewModel(userCardRepositoryProvider.get(), presenceRepositoryProvider.get(), analyticsProvider.get());
  }
}
