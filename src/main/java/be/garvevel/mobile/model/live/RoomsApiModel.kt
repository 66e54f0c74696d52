/*
 * Carries three integer counts, and nothing here checks that used stays within either maximum.
 */
package be.garvevel.mobile.model.live

data class RoomsApiModel(
    val maximum: Int,
    val maximumNumberOfParticipants: Int,
    val used: Int,
)
