/*
 * Supplies the current user's access token, domain and identifier to the network interceptors, and
 * stores refreshed or cleared tokens. The user comes from the constructor when one was given, and
 * otherwise from the UserManager at each lookup. Saves go back through setLoggedInUser to that
 * same source and always persist with saveUser. Lookups, saves and building the refresh call all
 * synchronize on one private lock.
 */
package be.garvevel.mobile.network

import android.content.Context

import be.garvevel.mobile.core.interfaces.UserManager
import be.garvevel.mobile.model.User
import be.garvevel.mobile.network.OAuthApiSecrets.clientId
import be.garvevel.mobile.network.OAuthApiSecrets.clientSecret
import be.garvevel.mobile.network.interceptors.AccessTokenInterceptorDelegate
import be.garvevel.mobile.network.interceptors.CommonHeadersInterceptor
import be.garvevel.mobile.network.interceptors.OauthRefreshAuthenticatorDelegate
import be.garvevel.mobile.network.interceptors.SessionInterceptorDelegate
import be.garvevel.mobile.network.interceptors.SmscMobileIdInterceptorDelegate
import be.garvevel.mobile.network.interfaces.retrofit.OAuthService
import be.garvevel.mobile.network.responses.GetTokensResponse

import java.util.concurrent.TimeUnit

import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * A non-null user binds the handler to that user for its whole lifetime, because setLoggedInUser
 * only ever replaces it with another non-null user.
 */
class CurrentUserTokenHandler(


    val httpLoggingInterceptor: HttpLoggingInterceptor,
    val certificatePinner: CertificatePinner,
    val context: Context,
    private val userManager: UserManager,
    private var user: User?

): SessionInterceptorDelegate, AccessTokenInterceptorDelegate, OauthRefreshAuthenticatorDelegate, SmscMobileIdInterceptorDelegate {


    /**
     * Keeps a lookup and a save from interleaving.
     */
    private val lock = Any()

    override fun currentAccessTokenValue(): String? {
        return getLoggedInUser()?.accessToken
    }

    override fun currentDomainValue(): String? {
        return getLoggedInUser()?.domain
    }

    override fun currentSmscMobileIdValue(): String? {
        return getLoggedInUser()?.identifier
    }

    /**
     * Changes the user object in place and then saves it. Throws a NullPointerException when
     * neither source has a user.
     */
    override fun saveNewTokens(accessToken: String?, refreshToken: String?) {
        val user: User = getLoggedInUser()!!
        user.accessToken = accessToken
        user.refreshToken = refreshToken
        setLoggedInUser(user)
    }


    override fun removeTokensFromUser() {
        val user = getLoggedInUser()!!
        user.accessToken = null
        user.refreshToken = null
        setLoggedInUser(user)
    }

    /**
     * Only builds the Call, and the caller executes it. createRefreshTokenCallForUser takes the
     * same lock again through getLoggedInUser, which works because JVM monitors are reentrant.
     */
    override fun refreshTokenCall(): Call<GetTokensResponse> {
        synchronized(lock) {
            return createRefreshTokenCallForUser()

        }
    }

    fun getLoggedInUser(): User? {
        synchronized(lock) {
            if (user != null) {
                return user
            } else {
                return userManager.getLoggedInUser()
            }
        }
    }


    fun createRefreshTokenCallForUser(): Call<GetTokensResponse> {
        val user = getLoggedInUser()!!
        val domain: String = user.domain
        val okHttpClientBuilder = OkHttpClient.Builder()
        okHttpClientBuilder.addInterceptor(CommonHeadersInterceptor(context))
        okHttpClientBuilder.addNetworkInterceptor(httpLoggingInterceptor)
        okHttpClientBuilder.connectTimeout(60, TimeUnit.SECONDS)
        okHttpClientBuilder.readTimeout(60, TimeUnit.SECONDS)
        okHttpClientBuilder.writeTimeout(60, TimeUnit.SECONDS)
        okHttpClientBuilder.certificatePinner(certificatePinner)
        val retrofit = Retrofit.Builder()
            .client(okHttpClientBuilder.build())
            .baseUrl("https://$domain")
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        val oAuthRetrofitService = retrofit.create(OAuthService::class.java)
        return oAuthRetrofitService.refreshToken(
            clientId(), clientSecret(), "smsc://", "refresh_token", user.refreshToken, user.codeVerifier
        )
    }

    /**
     * With a bound user only the field changes, and otherwise the UserManager's logged-in user is
     * replaced. Both branches then persist the user with saveUser.
     */
    fun setLoggedInUser(user: User) {
        synchronized(lock) {
            if (this.user != null) {
                this.user = user
            } else {
                this.userManager.loggedInUser = user
            }
            this.userManager.saveUser(user)
        }
    }
}
