/*
 * Holds either the token fields or the error fields from a token request, so every property is
 * nullable.
 */
package be.garvevel.mobile.network.responses

data class GetTokensResponse(
    val token_type: String?,
    val access_token: String?,
    val expires_in: Int?,
    val refresh_token: String?,
    val error: String?,
    val error_description: String?,
) {
    /**
     * True whenever error is null, even if access_token is also null.
     */
    val isSuccessful: Boolean
        get() = error == null
}
