/*
 * Wraps a single validity flag, which cannot be null here.
 */
package be.garvevel.mobile.network.responses

data class VerifyPlatformResponse(
    val isValid: Boolean
)
