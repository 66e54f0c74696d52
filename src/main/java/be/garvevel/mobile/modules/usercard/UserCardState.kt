/*
 * Immutable snapshot of the user card, built once by the view model from repository data;
 * currentPresence is null whenever the repository reports no current presence.
 */
package be.garvevel.mobile.modules.usercard

import be.garvevel.mobile.network.services.CurrentPresence
import be.garvevel.mobile.network.services.ProfileInformation

data class UserCardState(
    val userPictureUrl: String,
    val nameOfUser: String,
    val nameOfOfficialClass: String,
    val codeToGenerate: String,
    val dateOfBirth: String?,
    val headerImageUrl: String,
    val currentPresence: CurrentPresence?,
    val profileInformation: List<ProfileInformation>
)
