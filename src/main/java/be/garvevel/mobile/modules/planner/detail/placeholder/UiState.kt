/*
 * Sealed base of the detail screen states, such as Loading and Content.
 */
package be.garvevel.mobile.modules.planner.detail.placeholder

sealed class UiState
