/*
 * Supplies UploadRepositoryImpl instances for injection, combining an UploadService, an Android
 * Context and a Gson instance drawn from three separate providers.
 */
package be.garvevel.mobile.network.repositories.impl;

import android.content.Context;

import be.garvevel.mobile.network.services.UploadService;

import com.google.gson.Gson;

import javax.inject.Provider;

public final class UploadRepositoryImpl_Factory implements Provider<UploadRepositoryImpl> {
  public final Provider<UploadService> serviceProvider;

  public final Provider<Context> contextProvider;

  public final Provider<Gson> gsonProvider;

  public UploadRepositoryImpl_Factory(Provider<UploadService> serviceProvider,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.serviceProvider = serviceProvider;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public UploadRepositoryImpl get() {
    // Every call constructs a new repository and queries all three providers at that moment, in
    // the constructor's argument order: service, context, then Gson.
    return new UploadRepositoryImpl(serviceProvider.get(), contextProvider.get(), gsonProvider.get());
  }
}
