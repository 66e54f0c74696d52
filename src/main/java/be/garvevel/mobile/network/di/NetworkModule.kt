/*
 * Dagger module that wires the network layer. The certificate pinner and logging interceptor feed
 * SMSCHTTPClientFactory, whose lazily built default client backs one shared Retrofit. That
 * Retrofit creates the endpoint interfaces handed to higher-level services such as
 * DefaultSMSCService and AccountService. Device, OAuth and download services take the factory
 * itself so they can reach the default client or per-user servers. Every provider is @Singleton,
 * so each object exists once per component.
 */
package be.garvevel.mobile.network.di

import android.app.Application
import android.content.Context

import be.garvevel.mobile.common.interfaces.SchedulerProvider
import be.garvevel.mobile.core.interfaces.ILanguageManager
import be.garvevel.mobile.core.interfaces.ISessionManager
import be.garvevel.mobile.core.interfaces.ISharedPreferencesManager
import be.garvevel.mobile.core.interfaces.IUserManager
import be.garvevel.mobile.network.AccountService
import be.garvevel.mobile.network.DefaultSMSCService
import be.garvevel.mobile.network.OAuthService
import be.garvevel.mobile.network.SMSCDeviceService
import be.garvevel.mobile.network.SMSCHTTPClientFactory
import be.garvevel.mobile.network.SessionManager
import be.garvevel.mobile.network.SharedPreferencesManager
import be.garvevel.mobile.network.interfaces.DeviceService
import be.garvevel.mobile.network.interfaces.HTTPClientFactory
import be.garvevel.mobile.network.interfaces.IAccountService
import be.garvevel.mobile.network.interfaces.IOAuthService
import be.garvevel.mobile.network.interfaces.SMSCService
import be.garvevel.mobile.network.interfaces.retrofit.RetrofitAccountService
import be.garvevel.mobile.network.interfaces.retrofit.RetrofitHelpdeskService
import be.garvevel.mobile.network.interfaces.retrofit.RetrofitHomeService
import be.garvevel.mobile.network.interfaces.retrofit.RetrofitIntradeskService
import be.garvevel.mobile.network.interfaces.retrofit.RetrofitMyDocumentsService
import be.garvevel.mobile.network.interfaces.retrofit.RetrofitUploadService
import be.garvevel.mobile.network.services.ConferenceService
import be.garvevel.mobile.network.services.LiveService
import be.garvevel.mobile.network.services.UploadService
import be.garvevel.mobile.network.services.UserCardService
import be.garvevel.mobile.network.utils.DownloadUtils

import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.CertificatePinner
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Keeps the Application to pass it to DefaultSMSCService and SharedPreferencesManager; further
 * bindings are pulled in through NetworkModuleBinds.
 */
@Module(
    includes = [NetworkModuleBinds::class]
)
class NetworkModule internal constructor(private val application: Application) {

    @Provides
    @Singleton
    internal fun provideAccountService(
        sessionManager: ISessionManager,
        service: RetrofitAccountService,
        sharedPreferencesManager: ISharedPreferencesManager,
        context: Context,
        httpClientFactory: HTTPClientFactory
    ): IAccountService {
        // AccountService gets both the endpoint interface from the shared Retrofit and the
        // factory, which can also create account services bound to a specific user.
        return AccountService(sessionManager, service, sharedPreferencesManager, context, httpClientFactory)
    }

    @Provides
    @Singleton
    internal fun provideCertificatePinner(): CertificatePinner {
        // OkHttp accepts a connection to a matching host when the certificate chain holds a key
        // matching either pin; the leading "*." matches exactly one subdomain label, and hosts
        // outside the pattern are not pinned at all.
        return CertificatePinner.Builder()
            .add(
                "*.eduportal.example",
                "sha256/ao1f/yuawqTIi7SJ9avHzEr9HT6FP70NaO7TfTPnak0="
            )
            .add(
                "*.eduportal.example",
                "sha256/7MK1dqWrZ6EUghK2RVnSX2FO5tFeJAXGCmDtHX3fiHg="
            )
            .build()
    }

    @Provides
    @Singleton
    internal fun provideConferenceService(retrofit: Retrofit): ConferenceService {
        // Like the other endpoint providers below, this resolves the shared Retrofit, which forces
        // the factory's lazy default client to be built.
        return retrofit.create<ConferenceService>(ConferenceService::class.java)
    }

    @Provides
    @Singleton
    internal fun provideDeviceService(httpClientFactory: HTTPClientFactory): DeviceService {
        // Takes the factory rather than the shared Retrofit because each update goes to the user's
        // own domain.
        return SMSCDeviceService(httpClientFactory)
    }

    @Provides
    @Singleton
    internal fun provideDownloadUtils(httpClientFactory: HTTPClientFactory, schedulerProvider: SchedulerProvider): DownloadUtils {
        // Reading defaultHTTPClient here shares the same lazily built client, and thus its session
        // and token interceptors, with the shared Retrofit.
        return DownloadUtils(
            httpClientFactory.defaultHTTPClient,
            schedulerProvider
        )
    }

    @Provides
    @Singleton
    internal fun provideHTTPClientFactory(
        context: Context,
        userManager: IUserManager,
        gson: Gson,
        httpLoggingInterceptor: HttpLoggingInterceptor,
        certificatePinner: CertificatePinner
    ): HTTPClientFactory {
        // The pinner and logging interceptor passed here are the singletons from this module, so
        // every client the factory builds shares them.
        return SMSCHTTPClientFactory(
            gson,
            httpLoggingInterceptor,
            certificatePinner,
            context,
            userManager
        )
    }

    @Provides
    @Singleton
    internal fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            // At NONE the interceptor passes traffic through without logging; raising it affects
            // every client the factory builds, since all share this instance.
            level = HttpLoggingInterceptor.Level.NONE
        }
    }

    @Provides
    @Singleton
    internal fun provideLiveService(retrofit: Retrofit): LiveService {
        return retrofit.create<LiveService>(LiveService::class.java)
    }

    @Provides
    @Singleton
    internal fun provideOAuthService(
        httpClientFactory: HTTPClientFactory,
        userManager: IUserManager,
        context: Context,
        languageManager: ILanguageManager
    ): IOAuthService {
        return OAuthService(
            httpClientFactory,
            userManager,
            context,
            languageManager
        )
    }

    @Provides
    @Singleton
    internal fun provideRetrofit(httpClientFactory: HTTPClientFactory, gson: Gson): Retrofit {
        // Retrofit resolves relative endpoint paths against this fixed base URL, while an absolute
        // URL passed to a method replaces it.
        return Retrofit.Builder()
            .client(httpClientFactory.defaultHTTPClient)
            .baseUrl("https://dummy.schoolportal.example")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    @Provides
    @Singleton
    internal fun provideRetrofitAccountService(retrofit: Retrofit): RetrofitAccountService {
        return retrofit.create(RetrofitAccountService::class.java)
    }

    @Provides
    @Singleton
    internal fun provideRetrofitHelpdeskService(retrofit: Retrofit): RetrofitHelpdeskService {
        return retrofit.create(RetrofitHelpdeskService::class.java)
    }

    @Provides
    @Singleton
    internal fun provideRetrofitHomeService(retrofit: Retrofit): RetrofitHomeService {
        return retrofit.create(RetrofitHomeService::class.java)
    }

    @Provides
    @Singleton
    internal fun provideRetrofitIntradeskService(retrofit: Retrofit): RetrofitIntradeskService {
        return retrofit.create(RetrofitIntradeskService::class.java)
    }

    @Provides
    @Singleton
    internal fun provideRetrofitMyDocumentsService(retrofit: Retrofit): RetrofitMyDocumentsService {
        return retrofit.create(RetrofitMyDocumentsService::class.java)
    }

    @Provides
    @Singleton
    internal fun provideSMSCService(
        sessionManager: ISessionManager,
        retrofitMyDocumentsService: RetrofitMyDocumentsService,
        retrofitIntradeskService: RetrofitIntradeskService,
        retrofitHelpdeskService: RetrofitHelpdeskService,
        retrofitUploadService: RetrofitUploadService,
        retrofitHomeService: RetrofitHomeService
    ): SMSCService {
        // All five endpoint interfaces share the same underlying OkHttpClient, so they share its
        // connection pool and token handling.
        return DefaultSMSCService(
            application,
            sessionManager,
            retrofitMyDocumentsService,
            retrofitIntradeskService,
            retrofitHelpdeskService,
            retrofitUploadService,
            retrofitHomeService
        )
    }

    @Provides
    @Singleton
    internal fun provideSessionManager(sharedPreferencesManager: ISharedPreferencesManager): ISessionManager {
        // Session state is kept through the shared preferences manager provided below, so both
        // resolve to single instances.
        return SessionManager(sharedPreferencesManager)
    }

    @Provides
    @Singleton
    internal fun provideSharedPreferencesManager(gson: Gson, userManager: IUserManager): ISharedPreferencesManager {
        // Built from the Application rather than an injected Context, with Gson and the user
        // manager passed through.
        return SharedPreferencesManager(
            application,
            gson,
            userManager
        )
    }

    @Provides
    @Singleton
    internal fun provideUploadService(retrofit: Retrofit): UploadService {
        // Created from the shared Retrofit, so uploads carry the default client's session,
        // access-token and mobile-id interceptors.
        return retrofit.create<UploadService>(UploadService::class.java)
    }

    @Provides
    @Singleton
    internal fun provideUserCardService(retrofit: Retrofit): UserCardService {
        // Same shared Retrofit and client as the other endpoint interfaces; Dagger hands out one
        // instance per component.
        return retrofit.create(UserCardService::class.java)
    }

    companion object
}
