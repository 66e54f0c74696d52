/*
 * partOfDay and hourID default to null when omitted at construction.
 */
package be.garvevel.mobile.network.services

data class ScanResponse(
    val userInfo: UserCardInfo,
    val pupilID: Int,
    val partOfDay: String? = null,
    val hourID: Int? = null
)
