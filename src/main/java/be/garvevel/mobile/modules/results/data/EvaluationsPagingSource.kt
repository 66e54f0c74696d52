/*
 * Loads evaluations page by page from ResultsRepository for the Paging library, using 1-based page
 * numbers as keys. Each load requests itemsOnPage items. A page of any other size, or
 * disablePaging, ends the list, and any exception becomes an error result.
 */
package be.garvevel.mobile.modules.results.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import timber.log.Timber

class EvaluationsPagingSource(
    private val repository: ResultsRepository,
    private val itemsOnPage: Int,
    private val disablePaging: Boolean = false
) : PagingSource<Int, Evaluation>() {

    override fun getRefreshKey(state: PagingState<Int, Evaluation>): Int? {
        // On refresh, picks the page nearest the anchor: one past its prevKey, or else one before
        // its nextKey. For example, prevKey 2 gives key 3. Returns null when there is no anchor.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Evaluation> {
        // The first load has no key, so it starts at page 1.
        val nextPageIndex = params.key ?: 1
        // Page 1 has nothing before it, so backward loading stops there.
        val prevPageIndex = if (nextPageIndex == 1) {
            null
        } else {
            nextPageIndex - 1
        }
        return try {
            val response = repository.getEvaluations(nextPageIndex, itemsOnPage)
            // If 20 items are requested and 7 come back, nextKey is null and paging ends.
            LoadResult.Page(
                data = response,
                prevKey = prevPageIndex,
                nextKey = (if (disablePaging || response.size != itemsOnPage) null else nextPageIndex + 1)
            )
        } catch (e: Exception) {
            Timber.e(e)
            LoadResult.Error(e)
        }
    }
}
