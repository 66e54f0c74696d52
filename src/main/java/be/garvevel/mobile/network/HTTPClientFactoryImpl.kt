/*
 * Builds the OkHttp clients and Retrofit services that the app uses to talk to the server. Every
 * client starts from the same base builder: common headers, network-level logging, 60-second
 * connect, read and write timeouts, and certificate pinning. The shared default client and each
 * per-user Retrofit also get token interceptors and a refresh authenticator backed by a
 * CurrentUserTokenHandler. The OAuth service for a domain gets only the base setup.
 */
package be.garvevel.mobile.network

import android.content.Context

import be.garvevel.mobile.core.interfaces.UserManager
import be.garvevel.mobile.model.User
import be.garvevel.mobile.network.interceptors.AccessTokenInterceptor
import be.garvevel.mobile.network.interceptors.CommonHeadersInterceptor
import be.garvevel.mobile.network.interceptors.RefreshTokenAuthenticator
import be.garvevel.mobile.network.interceptors.SessionInterceptor
import be.garvevel.mobile.network.interceptors.SmscMobileIdInterceptor
import be.garvevel.mobile.network.interfaces.HTTPClientFactory
import be.garvevel.mobile.network.interfaces.retrofit.AccountService
import be.garvevel.mobile.network.interfaces.retrofit.DeviceService
import be.garvevel.mobile.network.interfaces.retrofit.OAuthService

import com.google.gson.Gson

import java.io.IOException
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Singleton
class HTTPClientFactoryImpl @Inject constructor(
    private val gson: Gson,
    private val httpLoggingInterceptor: HttpLoggingInterceptor,
    private val certificatePinner: CertificatePinner,
    private val context: Context,
    private val userManager: UserManager
) : HTTPClientFactory {


    /**
     * Created once, on first use. Its handler has a null user, so tokens come from whichever user
     * the UserManager reports as logged in when the request runs. Only this client also adds the
     * SessionInterceptor.
     */
    private val defaultClient: OkHttpClient by lazy {
        val tokenHandler = CurrentUserTokenHandler(httpLoggingInterceptor, certificatePinner, context, userManager, null)
        val clientBuilder = generatBaseOKHTTPClientBuilder()
        clientBuilder.addInterceptor(SessionInterceptor(tokenHandler))
        clientBuilder.addInterceptor(AccessTokenInterceptor(tokenHandler))
        clientBuilder.addInterceptor(SmscMobileIdInterceptor(tokenHandler))
        clientBuilder.authenticator(RefreshTokenAuthenticator(gson, context, tokenHandler))
        clientBuilder.build()
    }

    override fun getDefaultHTTPClient(): OkHttpClient = defaultClient

    /**
     * Runs synchronously on the calling thread through the default client, so the request carries
     * the current user's tokens. Network failures surface as IOException, and the caller owns the
     * returned Response.
     */
    @Throws(IOException::class)
    override fun authenticateURLAndExecute(urlString: String): Response {
        val requestBuilder = Request.Builder().url(urlString)
        val request = requestBuilder.build()
        return defaultClient.newCall(request).execute()
    }


    /**
     * Each call builds a new client and Retrofit for the user rather than reusing one.
     */
    override fun createNewAccountServiceForUser(user: User): AccountService {
        val userRetrofit = generateUserSpecificRetrofit(user)
        val dpiRetrofitService = userRetrofit.create(AccountService::class.java)
        return dpiRetrofitService
    }

    override fun createRetrofitDeviceServiceForUser(user: User): DeviceService {
        val userRetrofit = generateUserSpecificRetrofit(user)
        return userRetrofit.create(DeviceService::class.java)
    }

    /**
     * Has no token interceptors or authenticator, so requests go out unauthenticated. This
     * Retrofit uses a default Gson instance rather than the injected one.
     */
    override fun createRetrofitOAuthServiceForDomain(domain: String): OAuthService {
        val okHttpClientBuilder = generatBaseOKHTTPClientBuilder()
        val retrofit = Retrofit.Builder()
            .client(okHttpClientBuilder.build())
            .baseUrl("https://$domain")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        val oAuthRetrofitService = retrofit.create(OAuthService::class.java)

        return oAuthRetrofitService
    }


    fun generatBaseOKHTTPClientBuilder(): OkHttpClient.Builder {
        val okHttpClientBuilder = OkHttpClient.Builder()
        okHttpClientBuilder.addInterceptor(CommonHeadersInterceptor(context))
        okHttpClientBuilder.addNetworkInterceptor(httpLoggingInterceptor)
        okHttpClientBuilder.connectTimeout(60, TimeUnit.SECONDS)
        okHttpClientBuilder.readTimeout(60, TimeUnit.SECONDS)
        okHttpClientBuilder.writeTimeout(60, TimeUnit.SECONDS)
        okHttpClientBuilder.certificatePinner(certificatePinner)
        return okHttpClientBuilder
    }

    /**
     * The handler is bound to this user, so refreshed tokens are written to this user and saved
     * even if another user is logged in. Interceptors run in the order added, after the common
     * headers. Scalars is registered before Gson because Retrofit asks converters in order, so
     * plain string and primitive bodies are handled as text and everything else as JSON.
     */
    fun generateUserSpecificRetrofit(user: User): Retrofit {
        val tokenHandler = CurrentUserTokenHandler(httpLoggingInterceptor, certificatePinner, context, userManager, user)
        val clientBuilder = generatBaseOKHTTPClientBuilder()
        clientBuilder.addInterceptor(AccessTokenInterceptor(tokenHandler))
        clientBuilder.addInterceptor(SmscMobileIdInterceptor(tokenHandler))
        clientBuilder.authenticator(RefreshTokenAuthenticator(gson, context, tokenHandler))
        val userRetrofit: Retrofit = Retrofit.Builder()
            .client(clientBuilder.build())
            .baseUrl("https://" + user.domain)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
        return userRetrofit
    }
}
