/*
 * Sealed set of screen states, so an exhaustive when over UiState must handle all four.
 */
package be.garvevel.mobile.modules.results.evaluation

import be.garvevel.mobile.modules.results.domain.EvaluationWithLeerplanStructures

sealed class UiState {
    object Loading : UiState()
    data class Preview(
        val evaluationParams: EvaluationParams
    ) : UiState()

    data class Success(
        val evaluationWithLeerplanStructures: EvaluationWithLeerplanStructures
    ) : UiState()

    /**
     * Keeps the thrown cause for the failure state.
     */
    data class Error(val exception: Throwable) : UiState()
}
