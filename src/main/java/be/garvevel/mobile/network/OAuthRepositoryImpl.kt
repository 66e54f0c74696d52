/*
 * Runs an OAuth authorization-code flow with PKCE against a platform domain and turns the result
 * into a registered User. startOAuthFlow checks the platform, builds a verifier and challenge, and
 * keeps that request in currentOAuthRequest. fetchUserForCode must run after it: it reads that
 * pending request to exchange the code for tokens, registers the device with the new access token,
 * and builds the User. A failure during the exchange clears the pending request, so a new flow has
 * to be started.
 */
package be.garvevel.mobile.network

import android.content.Context
import android.os.Build
import android.util.Base64

import be.garvevel.mobile.common.generateFullBaseUrlWhenNeeded
import be.garvevel.mobile.common.utils.Installation
import be.garvevel.mobile.core.interfaces.LanguageManager
import be.garvevel.mobile.core.interfaces.UserManager
import be.garvevel.mobile.model.User
import be.garvevel.mobile.network.interfaces.HTTPClientFactory
import be.garvevel.mobile.network.interfaces.OAuthRepository
import be.garvevel.mobile.network.interfaces.OAuthRequest
import be.garvevel.mobile.network.interfaces.retrofit.DeviceRegistrationBody
import be.garvevel.mobile.network.responses.DeviceRegistrationResponse

import io.reactivex.Single

import java.security.MessageDigest
import java.security.SecureRandom

import javax.inject.Inject
import javax.inject.Singleton

/**
 * As a singleton, one pending OAuth request is shared by every caller of this repository.
 */
@Singleton
class OAuthRepositoryImpl @Inject constructor(
    private val httpClientFactory: HTTPClientFactory,
    private val userManager: UserManager,
    private val context: Context,
    private val languageManager: LanguageManager
) :
    OAuthRepository {

    // region OAuthRepository

    override fun deviceRegistration(
        domain: String,
        accessToken: String,
        pushToken: String,
        appVersion: String,
        markMessagesAsRead: Boolean
    ): Single<DeviceRegistrationResponse> {
        val model = Build.MODEL
        // The installation identifier and the device model go into the registration body beside
        // the fixed platform string.
        val installationID: String = Installation.id(context)
        return httpClientFactory.createRetrofitOAuthServiceForDomain(domain)
            .registerDevice(
                DeviceRegistrationBody(
                    accessToken,
                    "android",
                    model,
                    installationID,
                    pushToken,
                    appVersion,
                    markMessagesAsRead
                )
            )
    }

    /**
     * Holds the request of the flow in progress; it is set only after a valid platform check and
     * stays set after a successful exchange.
     */
    private var currentOAuthRequest: OAuthRequest? = null

    /**
     * Emits only the response's isValid flag, so the caller decides what an invalid platform
     * means.
     */
    override fun verifyPlatform(domain: String): Single<Boolean> =
        httpClientFactory.createRetrofitOAuthServiceForDomain(domain)
            .verifyPlatform()
            .map {
                it.isValid
            }

    override fun startOAuthFlow(
        domain: String
    ): Single<OAuthRequest> =
        domain.generateFullBaseUrlWhenNeeded().let { baseUrl ->
            verifyPlatform(baseUrl).map { isValid ->
                if (!isValid) throw Exception("Platform is not valid")
                // A new flow replaces any earlier pending request.
                newOAuthRequest(baseUrl).also { oAuthRequest -> currentOAuthRequest = oAuthRequest }
            }
        }

    /**
     * A request for a new PKCE flow: a random code verifier and its S256 code challenge.
     */
    private fun newOAuthRequest(domain: String): OAuthRequest {
        // 32 random bytes encode to 43 characters without padding, the shortest verifier PKCE
        // allows; the 32-byte SHA-256 digest also becomes 43 characters.
        val flags = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        val codeVerifier = Base64.encodeToString(ByteArray(32).also { SecureRandom().nextBytes(it) }, flags)
        val challenge = MessageDigest.getInstance("SHA-256").digest(codeVerifier.toByteArray(Charsets.US_ASCII))
        return OAuthRequest(codeVerifier, domain, Base64.encodeToString(challenge, flags))
    }

    override fun fetchUserForCode(code: String, pushToken: String): Single<User> {
        // Fails at once when no flow was started or an earlier failure cleared it; this early
        // error does not pass through the doOnError below.
        val currentOAuthRequest = currentOAuthRequest ?: return Single.error(Exception("No current oAuthRequest available"))
        return Single.just(currentOAuthRequest)
            .flatMap { oAuthRequest ->
                httpClientFactory.createRetrofitOAuthServiceForDomain(oAuthRequest.domain)
                    .getTokens(
                        OAuthApiSecrets.clientId(),
                        OAuthApiSecrets.clientSecret(),
                        "smsc://",
                        "authorization_code",
                        code,
                        oAuthRequest.codeVerifier
                    )
                    .flatMap {
                        if (it.isSuccessful) {
                            // A null token leaves the field as the request already held it, and
                            // that value is then used for registration.
                            it.access_token?.let { access_token -> oAuthRequest.accessToken = access_token }
                            it.refresh_token?.let { refresh_token -> oAuthRequest.refreshToken = refresh_token }
                            deviceRegistration(
                                oAuthRequest.domain,
                                oAuthRequest.accessToken,
                                pushToken,
                                "9210",
                                false
                            )
                        } else {
                            // Throwing here turns the Single into an error, which reaches
                            // doOnError and clears the pending request.
                            throw Exception("Cannot get accesstoken for user")
                        }
                    }
                    .map<User> { registration ->
                        // The new account: its platform, the tokens and verifier of this flow, and
                        // the device identifier the platform registered.
                        User().apply {
                            domain = oAuthRequest.domain
                            accessToken = oAuthRequest.accessToken
                            refreshToken = oAuthRequest.refreshToken
                            codeVerifier = oAuthRequest.codeVerifier
                            identifier = registration.identifier
                        }
                    }
            }.doOnError {
                // a failed attempt invalidates the pending OAuth request
                this.currentOAuthRequest = null
            }
    }
}
