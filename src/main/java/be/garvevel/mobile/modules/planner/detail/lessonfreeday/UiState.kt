/*
 * Closed root of the detail screen's states, such as Preview.
 */
package be.garvevel.mobile.modules.planner.detail.lessonfreeday

sealed class UiState
