/*
 * Pairs a maintenance id and its Period with a free information text.
 */
package be.garvevel.mobile.network.responses

data class MaintenancePeriod(
    val id: String,
    val period: Period,
    val information: String
)
