/*
 * Participant mic, camera and chat options, each nullable, so null is a separate case from false.
 */
package be.garvevel.mobile.model.conference

data class CreationOptionsApiModel(
    val participantsMicOption: Boolean?,
    val participantsCamOption: Boolean?,
    val participantsChatOption: Boolean?
)
