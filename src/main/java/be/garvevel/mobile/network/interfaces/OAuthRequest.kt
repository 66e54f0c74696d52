package be.garvevel.mobile.network.interfaces

import android.net.Uri
import be.garvevel.mobile.network.OAuthApiSecrets

/**
 * The tokens are var and start empty, so they can be filled in after the code exchange; an empty
 * string means no token is held yet.
 */
data class OAuthRequest(
    val codeVerifier: String,
    val domain: String,
    val codeChallenge: String,
    var accessToken: String = "",
    var refreshToken: String = ""
) {
    fun getUrl(): Uri = Uri.parse(
        "https://${domain}/OAuth/mobile?" +
                "client_id=${OAuthApiSecrets.clientId()}&" +
                "response_type=code&" +
                "scope=mobile&" +
                "code_challenge_method=S256&" +
                "code_challenge=${codeChallenge}&" +
                "redirect_uri=smsc://"
    )
}
