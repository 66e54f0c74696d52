/*
 * The Loading case of this editor's UiState: one shared instance, no fields to compare.
 */
package be.garvevel.mobile.modules.planner.detail.activity.edit

object Loading : UiState()
