/*
 * Holds the evaluation screen's state as a StateFlow that starts at Loading. fetchEvaluation first
 * publishes a Preview built from the given params. It then loads the full evaluation in
 * viewModelScope and replaces the preview with Success, or with Error on any exception.
 */
package be.garvevel.mobile.modules.results.evaluation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.garvevel.mobile.modules.results.domain.ResultsGetEvaluationUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class EvaluationViewModel
@Inject
constructor(
        private val resultsGetEvaluationUseCase: ResultsGetEvaluationUseCase
) : ViewModel() {

    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = _uiState

    fun fetchEvaluation(params: EvaluationParams) {
        _uiState.value = UiState.Preview(evaluationParams = params)
        // Each call starts a new coroutine, so the call that finishes last sets the final state.
        viewModelScope.launch {
            try {

                val result = resultsGetEvaluationUseCase.getEvaluation(params.id)
                val uiModel = result
                _uiState.value = UiState.Success(evaluationWithLeerplanStructures = uiModel)
            } catch (e: Exception) {
                // The failure is logged and kept in the state, so the screen can show it.
                Timber.e(e)
                _uiState.value = UiState.Error(e)
            }
        }
    }
}
