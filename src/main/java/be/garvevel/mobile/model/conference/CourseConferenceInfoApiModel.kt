/*
 * Describes a course's conference state: whether a conference can be created, whether servers are
 * available, the participant count, and the default settings, own platform and rooms taken from
 * the live models.
 */
package be.garvevel.mobile.model.conference

import be.garvevel.mobile.model.live.DefaultSettingsApiModel
import be.garvevel.mobile.model.live.OwnPlatformApiModel
import be.garvevel.mobile.model.live.RoomsApiModel

data class CourseConferenceInfoApiModel(
    val canCreateConference: Boolean,
    val conferenceServersAvailable: Boolean,
    val defaultSettings: DefaultSettingsApiModel,
    val numberOfParticipants: Int,
    val ownPlatform: OwnPlatformApiModel,
    val rooms: RoomsApiModel
)
