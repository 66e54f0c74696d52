/*
 * The Loading case of the placeholder's UiState: one instance, nothing to carry or compare.
 */
package be.garvevel.mobile.modules.planner.detail.placeholder

object Loading : UiState()
