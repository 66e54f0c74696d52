/*
 * Holds the participant camera, chat and microphone settings as three separate setting models.
 */
package be.garvevel.mobile.model.live

data class DefaultSettingsApiModel(
    val participantsCamOption: SettingApiModel,
    val participantsChatOption: SettingApiModel,
    val participantsMicOption: SettingApiModel,
)
