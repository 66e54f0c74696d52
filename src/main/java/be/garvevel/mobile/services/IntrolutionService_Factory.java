package be.garvevel.mobile.services;

import be.garvevel.mobile.services.retrofit.RetrofitIntrolutionService;

import javax.inject.Provider;

/**
 * This provider builds a new IntrolutionService on each get() call; nothing is cached.
 */
public final class IntrolutionService_Factory implements Provider<IntrolutionService> {
  public final Provider<RetrofitIntrolutionService> retrofitIntrolutionServiceProvider;

  public IntrolutionService_Factory(
      Provider<RetrofitIntrolutionService> retrofitIntrolutionServiceProvider) {
    this.retrofitIntrolutionServiceProvider = retrofitIntrolutionServiceProvider;
  }

  @Override
  public IntrolutionService get() {
    // A fresh Retrofit service is requested from the provider every time.
    return new IntrolutionService(retrofitIntrolutionServiceProvider.get());
  }
}
