/*
 * The Loading case of ConferenceUiState: a single shared instance carrying no data.
 */
package be.garvevel.mobile.modules.myCourses.conference

object Loading : ConferenceUiState()
