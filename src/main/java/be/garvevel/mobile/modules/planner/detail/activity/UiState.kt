/*
 * Sealed base for the activity detail screen's states, such as Preview.
 */
package be.garvevel.mobile.modules.planner.detail.activity

sealed class UiState
