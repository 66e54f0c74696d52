/*
 * The Loading case of this editor's UiState, a data-free singleton matched by type.
 */
package be.garvevel.mobile.modules.planner.detail.lessonfreeday.edit

object Loading : UiState()
