/*
 * Assembles the HTTPClientFactory, which the device service, download utils, OAuth service,
 * Retrofit and account service providers in this package all take as input. get() pulls the
 * context, user manager, Gson, logging interceptor and certificate pinner from their providers and
 * passes them to the module method, which does the actual construction.
 */
package be.garvevel.mobile.network.di;

import android.content.Context;

import be.garvevel.mobile.core.interfaces.IUserManager;

import com.google.gson.Gson;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.CertificatePinner;
import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkModule_ProvideHTTPClientFactory$Network_releaseFactory implements Provider {
  public final NetworkModule module;

  public final Provider<Context> contextProvider;

  public final Provider<IUserManager> userManagerProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public final Provider<CertificatePinner> certificatePinnerProvider;

  public NetworkModule_ProvideHTTPClientFactory$Network_releaseFactory(NetworkModule module,
      Provider<Context> contextProvider, Provider<IUserManager> userManagerProvider,
      Provider<Gson> gsonProvider, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<CertificatePinner> certificatePinnerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.userManagerProvider = userManagerProvider;
    this.gsonProvider = gsonProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.certificatePinnerProvider = certificatePinnerProvider;
  }

  @Override
  public Object get() {
    // Because the logging interceptor and certificate pinner also come from providers, asking for
    // an HTTP client factory may first run their own module methods.
    return Objects.requireNonNull(module.provideHTTPClientFactory$Network_release(contextProvider.get(), userManagerProvider.get(), gsonProvider.get(), httpLoggingInterceptorProvider.get(), certificatePinnerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
