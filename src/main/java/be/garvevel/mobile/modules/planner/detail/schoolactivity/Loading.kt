/*
 * Stateless singleton UiState case; every reference shares one instance.
 */
package be.garvevel.mobile.modules.planner.detail.schoolactivity

object Loading : UiState()
