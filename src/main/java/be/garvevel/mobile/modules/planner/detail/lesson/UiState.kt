/*
 * Sealed root of the lesson screen's states, including Preview and Content.
 */
package be.garvevel.mobile.modules.planner.detail.lesson

sealed class UiState
