/*
 * Groups one user's card fields: picture URL, name, class, birthday and season. It also carries a
 * nullable current presence, its separate flag, and a list of profile entries.
 */
package be.garvevel.mobile.network.services

data class UserCardInfo(
    val userPictureUrl: String,
    val nameOfUser: String,
    val nameOfOfficialClass: String,
    val officialClassId: String,
    val canViewInLvs: Boolean,
    val codeToGenerate: String,
    val birthDayOfUser: String,
    val currentSeason: String,
    val hasCurrentPresence: Boolean,
    val currentPresence: CurrentPresence?,
    val profileInformation: List<ProfileInformation>
)
