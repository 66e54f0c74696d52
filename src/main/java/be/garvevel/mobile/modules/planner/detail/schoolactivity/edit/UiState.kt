/*
 * Sealed root of the edit screen's states, of which Content is one.
 */
package be.garvevel.mobile.modules.planner.detail.schoolactivity.edit

sealed class UiState
