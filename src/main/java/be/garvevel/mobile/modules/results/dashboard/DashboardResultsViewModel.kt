/*
 * Provides the dashboard with a paged stream of evaluation results. Paging starts at key 1, and
 * the factory builds a new EvaluationsPagingSource over the repository each time paging starts or
 * refreshes. Separators are applied after cachedIn, so every collector of the cached pages gets
 * them added again.
 */
package be.garvevel.mobile.modules.results.dashboard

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
import be.garvevel.mobile.modules.results.results.ResultUiModel
import be.garvevel.mobile.modules.results.utils.addSeparators
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class DashboardResultsViewModel @Inject constructor(
    val repository: ResultsRepository,
) : ViewModel() {

    // Evaluations mapped to UI items, cached in the view model scope, with separators added afterwards
    val evaluationsPagingFlow: Flow<PagingData<ResultUiModel>> by lazy {
        // Built lazily on first access. With pageSize 20 and prefetchDistance 10, the next page
        // loads once scrolling comes within 10 items of the loaded end. Placeholders are off, so
        // the list holds only loaded items.
        Pager(
            config = PagingConfig(pageSize = 20, prefetchDistance = 10, enablePlaceholders = false),
            initialKey = 1,
            pagingSourceFactory = { EvaluationsPagingSource(repository, 20, true) }
        )
            .flow
            .map { pagingData -> pagingData.map<Evaluation, ResultUiModel> { result -> ResultUiModel.Item(result) } }
            .cachedIn(viewModelScope)
            .map { pagingData -> pagingData.addSeparators() }
    }

    companion object
}
