/*
 * Sealed base for the edit screen's UI states, such as Content.
 */
package be.garvevel.mobile.modules.planner.detail.activity.edit

sealed class UiState
