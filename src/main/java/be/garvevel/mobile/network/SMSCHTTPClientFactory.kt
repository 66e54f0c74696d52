/*
 * Builds the OkHttp clients and Retrofit instances that talk to the platform's servers. Every
 * client starts from one base builder with common headers, network logging, 60-second timeouts and
 * the injected certificate pinner. Authenticated clients then add access-token and mobile-id
 * interceptors plus a refresh-token authenticator, all sharing one CurrentUserTokenHandler. The
 * default client is built once and shared, while per-user and OAuth Retrofit instances are built
 * afresh on each call with the target domain as base URL.
 */
package be.garvevel.mobile.network

import android.content.Context

import be.garvevel.mobile.core.interfaces.IUserManager
import be.garvevel.mobile.model.User
import be.garvevel.mobile.network.interceptors.AccessTokenInterceptor
import be.garvevel.mobile.network.interceptors.CommonHeadersInterceptor
import be.garvevel.mobile.network.interceptors.RefreshTokenAuthenticator
import be.garvevel.mobile.network.interceptors.SessionInterceptor
import be.garvevel.mobile.network.interceptors.SmscMobileIdInterceptor
import be.garvevel.mobile.network.interfaces.HTTPClientFactory
import be.garvevel.mobile.network.interfaces.retrofit.RetrofitAccountService
import be.garvevel.mobile.network.interfaces.retrofit.RetrofitDeviceService
import be.garvevel.mobile.network.interfaces.retrofit.RetrofitOAuthService

import com.google.gson.Gson

import java.util.concurrent.TimeUnit

import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class SMSCHTTPClientFactory internal constructor(
    private val gson: Gson,
    private val httpLoggingInterceptor: HttpLoggingInterceptor,
    private val certificatePinner: CertificatePinner,
    private val context: Context,
    private val userManager: IUserManager
) : HTTPClientFactory {
    /**
     * Built on first access and reused afterwards; Kotlin's default lazy is synchronized, so
     * concurrent first calls still create a single client, and this is the only client here that
     * also adds SessionInterceptor.
     */
    override val defaultHTTPClient: OkHttpClient by lazy {
        // No fixed user: the handler works with the current user
        val tokenHandler = CurrentUserTokenHandler(
            httpLoggingInterceptor,
            certificatePinner,
            context,
            userManager,
            null
        )
        // Application interceptors run in the order added, after the CommonHeadersInterceptor from
        // the base builder; OkHttp asks the authenticator for a new request when a response comes
        // back 401.
        generatBaseOKHTTPClientBuilder()
            .addInterceptor(SessionInterceptor(tokenHandler))
            .addInterceptor(AccessTokenInterceptor(tokenHandler))
            .addInterceptor(SmscMobileIdInterceptor(tokenHandler))
            .authenticator(RefreshTokenAuthenticator(gson, context, tokenHandler))
            .build()
    }

    /**
     * Blocks the calling thread until the response arrives, so it must not run on the main thread;
     * the caller owns the returned Response and has to close it, and an invalid URL string makes
     * Request.Builder.url throw.
     */
    override fun authenticateURLAndExecute(urlString: String): Response {
        val request: Request = Request.Builder()
            .url(urlString)
            .build()

        return defaultHTTPClient.newCall(request).execute()
    }

    override fun createNewAccountServiceForUser(user: User): RetrofitAccountService {
        return generateUserSpecificRetrofit(user).create(RetrofitAccountService::class.java)
    }

    override fun createRetrofitDeviceServiceForUser(user: User): RetrofitDeviceService {
        return generateUserSpecificRetrofit(user).create(RetrofitDeviceService::class.java)
    }

    override fun createRetrofitOAuthServiceForDomain(domain: String): RetrofitOAuthService {
        val client = generatBaseOKHTTPClientBuilder().build()

        val retrofitSmscAccount = Retrofit.Builder()
            .client(client)
            .baseUrl("https://$domain")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

        return retrofitSmscAccount.create(RetrofitOAuthService::class.java)
    }

    /**
     * Returns a new, unbuilt builder each time so each caller can add its own interceptors and
     * authenticator without affecting other clients.
     */
    fun generatBaseOKHTTPClientBuilder(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(CommonHeadersInterceptor(context))
        // As a network interceptor the logger sees the final request, including headers set by
        // application interceptors, and sees each redirect or retry separately.
        builder.addNetworkInterceptor(httpLoggingInterceptor)
        builder.connectTimeout(60, TimeUnit.SECONDS)
        builder.readTimeout(60, TimeUnit.SECONDS)
        builder.writeTimeout(60, TimeUnit.SECONDS)
        builder.certificatePinner(certificatePinner)
        return builder
    }

    /**
     * Each call creates a new token handler bound to this user, a new OkHttpClient and a new
     * Retrofit, so nothing is cached between calls.
     */
    fun generateUserSpecificRetrofit(user: User): Retrofit {
        val tokenHandler = CurrentUserTokenHandler(
            httpLoggingInterceptor,
            certificatePinner,
            context,
            userManager,
            user
        )

        val client = generatBaseOKHTTPClientBuilder()
            .addInterceptor(AccessTokenInterceptor(tokenHandler))
            .addInterceptor(SmscMobileIdInterceptor(tokenHandler))
            .authenticator(RefreshTokenAuthenticator(gson, context, tokenHandler))
            .build()

        return Retrofit.Builder()
            .client(client)
            .baseUrl("https://${user.domain}")
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }
}
