/*
 * Sealed base for the edit screen's UI states, including Content.
 */
package be.garvevel.mobile.modules.planner.detail.assignment.edit

sealed class UiState
