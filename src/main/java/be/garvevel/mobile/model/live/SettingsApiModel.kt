/*
 * Three non-null boolean participant options; data-class equality compares all three.
 */
package be.garvevel.mobile.model.live

data class SettingsApiModel(
    val participantsCamOption: Boolean,
    val participantsChatOption: Boolean,
    val participantsMicOption: Boolean,
)
