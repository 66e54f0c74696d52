/*
 * Records a presence code, its color, and who registered it and when, all as strings.
 */
package be.garvevel.mobile.network.services

data class CurrentPresence(
    val codeTxt: String,
    val color: String,
    val registeredAt: String,
    val registeredBy: String
)
