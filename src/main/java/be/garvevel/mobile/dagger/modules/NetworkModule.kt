/*
 * Builds the HTTP stack: certificate pins, a download helper, a logging interceptor and the
 * Retrofit instance. The Gson from the app module feeds its converter. The download helper and
 * Retrofit both take the default client from HTTPClientFactory. All providers are singletons.
 */
package be.garvevel.mobile.dagger.modules

import be.garvevel.mobile.common.interfaces.SchedulerProvider
import be.garvevel.mobile.network.interfaces.HTTPClientFactory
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
 * Module that contains network provider methods.
 */
@Module
object NetworkModule {
    @Provides
    @Singleton
    internal fun provideCertificatePinner(): CertificatePinner {
        // OkHttp accepts a connection if any certificate in the chain matches either pin. The "*."
        // pattern covers exactly one subdomain level, not the bare domain.
        return CertificatePinner.Builder()
            .add("*.schoolportal.example", "sha256/ao1f/yuawqTIi7SJ9avHzEr9HT6FP70NaO7TfTPnak0=")
            .add("*.schoolportal.example", "sha256/7MK1dqWrZ6EUghK2RVnSX2FO5tFeJAXGCmDtHX3fiHg=")
            .build()
    }

    @Provides
    @Singleton
    internal fun provideDownloadUtils(
        httpClientFactory: HTTPClientFactory,
        schedulerProvider: SchedulerProvider
    ): DownloadUtils {
        return DownloadUtils(httpClientFactory.defaultHTTPClient, schedulerProvider)
    }

    @Provides
    @Singleton
    internal fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // Level NONE makes the interceptor log nothing, even when it is added to a client.
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        return httpLoggingInterceptor
    }

    @Provides
    @Singleton
    internal fun provideRetrofit(httpClientFactory: HTTPClientFactory, gson: Gson): Retrofit {
        // The order of the converter factories matters. Scalars handles String and primitive
        // bodies first, and every other type falls through to Gson with the custom deserializers.
        return Retrofit.Builder()
            .client(httpClientFactory.defaultHTTPClient)
            .baseUrl("https://dummy.schoolportal.example")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }
}
