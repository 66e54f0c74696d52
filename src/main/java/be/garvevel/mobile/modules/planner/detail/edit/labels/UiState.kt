package be.garvevel.mobile.modules.planner.detail.edit.labels

/**
 * The label picker is loading ([Loading]) or shows the labels ([Content]).
 */
sealed class UiState
