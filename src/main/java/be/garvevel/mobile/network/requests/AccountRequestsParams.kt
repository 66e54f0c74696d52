package be.garvevel.mobile.network.requests

/**
 * The "params" form values of the account calls.
 */
object AccountRequestsParams {
    /**
     * Accepting the terms of use takes no arguments: an empty argument list.
     */
    @JvmStatic
    fun acceptEulaParams(): String = "[]"
}
