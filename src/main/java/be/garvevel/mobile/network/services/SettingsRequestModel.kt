/*
 * Three boolean flags for participant microphone, chat and camera options.
 */
package be.garvevel.mobile.network.services

data class SettingsRequestModel(
    val participantsMicOption: Boolean,
    val participantsChatOption: Boolean,
    val participantsCamOption: Boolean
)
