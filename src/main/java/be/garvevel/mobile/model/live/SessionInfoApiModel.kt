/*
 * Immutable value grouping session-level boolean flags and a participant count with nested
 * default-settings, platform and room models.
 */
package be.garvevel.mobile.model.live

data class SessionInfoApiModel(
    val canManageSession: Boolean,
    val conferenceServersAvailable: Boolean,
    val defaultSettings: DefaultSettingsApiModel,
    val numberOfParticipants: Int,
    val ownPlatform: OwnPlatformApiModel,
    val rooms: RoomsApiModel,
)
