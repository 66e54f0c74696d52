/*
 * Pairs an error message with a numeric error code, both non-null.
 */
package be.garvevel.mobile.network.responses

data class UnauthorizedResponse(
    val error: String,
    val errorCode: Int
)
