/*
 * Provides a paged stream of evaluations for the results list. A Pager loads pages through
 * EvaluationsPagingSource, starting at key 1. Each Evaluation is wrapped as a list item, and the
 * stream is cached in viewModelScope. Month headers are added after the cache, so that step runs
 * again for each collector of the cached data.
 */
package be.garvevel.mobile.modules.results.results

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import be.garvevel.mobile.modules.results.data.Evaluation
import be.garvevel.mobile.modules.results.data.EvaluationsPagingSource
import be.garvevel.mobile.modules.results.data.ResultsRepository
import be.garvevel.mobile.modules.results.utils.addSeparators
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@HiltViewModel
class ResultsListViewModel @Inject constructor(
    private val repository: ResultsRepository
) : ViewModel() {

    private companion object {
        private const val PAGE_SIZE = 20
    }

    /**
     * Pages hold 20 items, and the next page loads once the list is within 10 items of the end.
     * With placeholders off, the list only ever holds loaded items.
     */
    val evaluationsPagingFlow: Flow<PagingData<ResultUiModel>> = Pager(
        config = PagingConfig(
            pageSize = PAGE_SIZE,
            prefetchDistance = 10,
            enablePlaceholders = false
        ),
        initialKey = 1,
    ) {
        // Pager calls this factory for a new source each time the data is invalidated, so no
        // source is reused.
        EvaluationsPagingSource(repository, PAGE_SIZE)
    }.flow
        .map { pagingData ->
            pagingData.map<Evaluation, ResultUiModel> {
                ResultUiModel.Item(it)
            }
        }
        .cachedIn(viewModelScope)
        .map { data ->
            data.addSeparators()
        }

}
