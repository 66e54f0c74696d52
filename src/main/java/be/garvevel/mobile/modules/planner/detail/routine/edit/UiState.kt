/*
 * Sealed root of the edit screen's UI states, extended by Content.
 */
package be.garvevel.mobile.modules.planner.detail.routine.edit

sealed class UiState
