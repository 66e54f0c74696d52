/*
 * Hands out a RetrofitMessagesService on each get() by fetching a Retrofit from its provider and
 * passing it to the matching AppModule method.
 */
package be.garvevel.mobile.dagger.modules;

import be.garvevel.mobile.services.retrofit.RetrofitMessagesService;

import java.util.Objects;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AppModule_ProvideRetrofitMessagesServiceFactory implements Provider<RetrofitMessagesService> {
  public final AppModule module;

  public final Provider<Retrofit> retrofitProvider;

  public AppModule_ProvideRetrofitMessagesServiceFactory(AppModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RetrofitMessagesService get() {
    // The provider is asked for a Retrofit on every call, and a null service from the module fails
    // fast here with a NullPointerException.
    return Objects.requireNonNull(module.provideRetrofitMessagesService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
