/*
 * Provider that creates a ParentContactRepositoryImpl around a ParentContactService obtained from
 * serviceProvider; newInstance constructs a new repository on every call.
 */
package be.garvevel.mobile.modules.parentcontact.data;

import javax.inject.Provider;

public final class ParentContactRepositoryImpl_Factory implements Provider<ParentContactRepositoryImpl> {
  private final Provider<ParentContactService> serviceProvider;

  public ParentContactRepositoryImpl_Factory(Provider<ParentContactService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public ParentContactRepositoryImpl get() {
    // The service is requested from serviceProvider on each get(), so whether repositories share
    // one service depends on that provider.
    return newInstance(serviceProvider.get());
  }

  public static ParentContactRepositoryImpl_Factory create(
      Provider<ParentContactService> serviceProvider) {
    return new ParentContactRepositoryImpl_Factory(serviceProvider);
  }

  public static ParentContactRepositoryImpl newInstance(ParentContactService service) {
    return new ParentContactRepositoryImpl(service);
  }
}
