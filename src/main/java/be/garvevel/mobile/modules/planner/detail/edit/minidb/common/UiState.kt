/*
 * Sealed base type for the states the mini-database browser view model publishes.
 */
package be.garvevel.mobile.modules.planner.detail.edit.minidb.common

sealed class UiState {

}
