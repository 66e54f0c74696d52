/*
 * The Loading case of the routine editor's UiState, shared as a single data-free instance.
 */
package be.garvevel.mobile.modules.planner.detail.routine.edit

object Loading : UiState()
