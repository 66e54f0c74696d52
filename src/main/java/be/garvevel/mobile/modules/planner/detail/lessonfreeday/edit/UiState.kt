/*
 * Closed root of the edit screen's states, such as Content.
 */
package be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit

sealed class UiState
