/*
 * The Loading case of the assignment editor's UiState; a single instance carrying nothing.
 */
package be.garvevel.mobile.modules.planner.detail.assignment.edit

object Loading : UiState()
