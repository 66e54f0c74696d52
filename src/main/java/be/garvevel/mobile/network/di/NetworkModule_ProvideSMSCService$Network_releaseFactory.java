/*
 * Combines a session manager with five Retrofit service interfaces (my documents, intradesk,
 * helpdesk, upload and home) into the SMSC service built by the module. Providers in this package
 * build four of those services from the Retrofit instance, and the upload service is resolved the
 * same way, from a provider. get() resolves the six providers in declaration order and hands the
 * results to the module method, which returns the finished service.
 */
package be.garvevel.mobile.network.di;

import be.garvevel.mobile.core.interfaces.ISessionManager;
import be.garvevel.mobile.network.interfaces.retrofit.RetrofitHelpdeskService;
import be.garvevel.mobile.network.interfaces.retrofit.RetrofitHomeService;
import be.garvevel.mobile.network.interfaces.retrofit.RetrofitIntradeskService;
import be.garvevel.mobile.network.interfaces.retrofit.RetrofitMyDocumentsService;
import be.garvevel.mobile.network.interfaces.retrofit.RetrofitUploadService;

import java.util.Objects;

import javax.inject.Provider;

public final class NetworkModule_ProvideSMSCService$Network_releaseFactory implements Provider {
  public final NetworkModule module;

  public final Provider<ISessionManager> sessionManagerProvider;

  public final Provider<RetrofitMyDocumentsService> retrofitMyDocumentsServiceProvider;

  public final Provider<RetrofitIntradeskService> retrofitIntradeskServiceProvider;

  public final Provider<RetrofitHelpdeskService> retrofitHelpdeskServiceProvider;

  public final Provider<RetrofitUploadService> retrofitUploadServiceProvider;

  public final Provider<RetrofitHomeService> retrofitHomeServiceProvider;

  public NetworkModule_ProvideSMSCService$Network_releaseFactory(NetworkModule module,
      Provider<ISessionManager> sessionManagerProvider,
      Provider<RetrofitMyDocumentsService> retrofitMyDocumentsServiceProvider,
      Provider<RetrofitIntradeskService> retrofitIntradeskServiceProvider,
      Provider<RetrofitHelpdeskService> retrofitHelpdeskServiceProvider,
      Provider<RetrofitUploadService> retrofitUploadServiceProvider,
      Provider<RetrofitHomeService> retrofitHomeServiceProvider) {
    this.module = module;
    this.sessionManagerProvider = sessionManagerProvider;
    this.retrofitMyDocumentsServiceProvider = retrofitMyDocumentsServiceProvider;
    this.retrofitIntradeskServiceProvider = retrofitIntradeskServiceProvider;
    this.retrofitHelpdeskServiceProvider = retrofitHelpdeskServiceProvider;
    this.retrofitUploadServiceProvider = retrofitUploadServiceProvider;
    this.retrofitHomeServiceProvider = retrofitHomeServiceProvider;
  }

  @Override
  public Object get() {
    // Each provider is asked on every get(), so if the SMSC binding has no scope, every injection
    // pulls all six dependencies again. A null from the module method fails here rather than
    // surfacing later at the injection site.
    return Objects.requireNonNull(module.provideSMSCService$Network_release(sessionManagerProvider.get(), retrofitMyDocumentsServiceProvider.get(), retrofitIntradeskServiceProvider.get(), retrofitHelpdeskServiceProvider.get(), retrofitUploadServiceProvider.get(), retrofitHomeServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
