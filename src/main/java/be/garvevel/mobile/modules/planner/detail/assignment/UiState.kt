/*
 * Sealed base for the detail screen states that the view model emits.
 */
package be.garvevel.mobile.modules.planner.detail.assignment

sealed class UiState
