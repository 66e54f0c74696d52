/*
 * Provider that builds a new QuickSearchRepositoryImpl on every get call, using the service its
 * own provider supplies; create wraps a service provider, and newInstance builds straight from a
 * service.
 */
package be.garvevel.mobile.modules.quicksearch.data;

import javax.inject.Provider;

public final class QuickSearchRepositoryImpl_Factory implements Provider<QuickSearchRepositoryImpl> {
  private final Provider<QuickSearchService> serviceProvider;

  public QuickSearchRepositoryImpl_Factory(Provider<QuickSearchService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public QuickSearchRepositoryImpl get() {
    return newInstance(serviceProvider.get());
  }

  public static QuickSearchRepositoryImpl_Factory create(
      Provider<QuickSearchService> serviceProvider) {
    return new QuickSearchRepositoryImpl_Factory(serviceProvider);
  }

  public static QuickSearchRepositoryImpl newInstance(QuickSearchService service) {
    return new QuickSearchRepositoryImpl(service);
  }
}
