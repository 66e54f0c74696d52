/*
 * The NoSession case of ConferenceUiState: one shared instance, no data, matched by type.
 */
package be.garvevel.mobile.modules.myCourses.conference

object NoSession : ConferenceUiState()
