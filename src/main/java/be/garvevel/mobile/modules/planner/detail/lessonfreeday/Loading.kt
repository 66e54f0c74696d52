/*
 * A stateless UiState singleton; every reference points to the same instance.
 */
package be.garvevel.mobile.modules.planner.detail.lessonfreeday

object Loading : UiState()
