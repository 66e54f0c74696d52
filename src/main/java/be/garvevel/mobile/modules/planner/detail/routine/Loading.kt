/*
 * Stateless singleton UiState case; every reference shares one instance.
 */
package be.garvevel.mobile.modules.planner.detail.routine

object Loading : UiState()
