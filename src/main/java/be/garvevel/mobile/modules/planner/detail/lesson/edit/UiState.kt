package be.garvevel.mobile.modules.planner.detail.lesson.edit

/**
 * Closed set of states for the lesson edit screen.
 */
sealed class UiState
