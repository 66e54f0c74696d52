/*
 * Immutable value holding a session's text fields, with the start date kept as a plain String,
 * plus nested settings, owner and state.
 */
package be.garvevel.mobile.model.live

data class SessionApiModel(
    val id: String,
    val source: String,
    val name: String,
    val startDate: String,
    val messageContent: String,
    val settings: SettingsApiModel,
    val owner: UserApiModel,
    val state: SessionState,
)
