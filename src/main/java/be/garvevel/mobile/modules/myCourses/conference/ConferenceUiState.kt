/*
 * Sealed root of the states, such as SessionCanJoin, that the presenter renders.
 */
package be.garvevel.mobile.modules.myCourses.conference

sealed class ConferenceUiState
