/*
 * Sealed root of this screen's UI states, such as Preview.
 */
package be.garvevel.mobile.modules.planner.detail.routine

sealed class UiState
