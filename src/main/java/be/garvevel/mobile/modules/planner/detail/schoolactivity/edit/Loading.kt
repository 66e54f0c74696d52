/*
 * The Loading case of this editor's UiState; its one instance holds no data at all.
 */
package be.garvevel.mobile.modules.planner.detail.schoolactivity.edit

object Loading : UiState()
