/*
 * A Provider that builds a new IntrolutionService on each get call, asking the wrapped provider
 * for the Retrofit interface of the same simple name every time. The fully qualified type tells
 * the two classes apart.
 */
package be.garvevel.mobile.services;

import javax.inject.Provider;

public final class IntrolutionService_Factory implements Provider<IntrolutionService> {
  public final Provider<be.garvevel.mobile.services.retrofit.IntrolutionService> retrofitIntrolutionServiceProvider;

  public IntrolutionService_Factory(
      Provider<be.garvevel.mobile.services.retrofit.IntrolutionService> retrofitIntrolutionServiceProvider) {
    this.retrofitIntrolutionServiceProvider = retrofitIntrolutionServiceProvider;
  }

  @Override
  public IntrolutionService get() {
    return new IntrolutionService(retrofitIntrolutionServiceProvider.get());
  }
}
