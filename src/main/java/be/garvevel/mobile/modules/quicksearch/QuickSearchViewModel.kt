/*
 * Holds the quick-search screen as one QuickSearchUiState in LiveData and moves it between
 * Loading, Start, SearchLoading and SearchResult. The start, markAsFavourite and
 * discardAsFavourite extensions in sibling files write the same _state, _networkError, config and
 * repository, which is why these members are not private. config must be assigned before any
 * network call runs, and the empty-query path of search needs the start result that start()
 * stores. Repository failures are logged and sent once through networkError as a SingleEvent, and
 * the state is left unchanged.
 */
package be.garvevel.mobile.modules.quicksearch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.garvevel.mobile.common.SingleEvent
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchItem
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchRepository
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchSearchRequest
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class QuickSearchViewModel @Inject constructor(val quickSearchRepository: QuickSearchRepository) : ViewModel() {

    val _state: MutableLiveData<QuickSearchUiState>
    val _networkError: MutableLiveData<SingleEvent<Throwable>> = MutableLiveData()
    lateinit var config: QuickSearchConfig
    /**
     * Only the latest search coroutine; each call to search cancels the previous one first.
     */
    var searchJob: Job? = null

    val state: LiveData<QuickSearchUiState> get() = _state
    val networkError: LiveData<SingleEvent<Throwable>> get() = _networkError

    init {
        _state = MutableLiveData(QuickSearchUiState(QuickSearchView.Loading, null, null, emptyList(), emptyList(), true))
    }

    fun search(searchQuery: String, searchOptions: List<Map<String, String>>?) {
        searchJob?.cancel()
        // An empty query makes no request. It goes back to Start and keeps only favourites still
        // flagged isFavoured, so [A favoured, B not] becomes [A]. It also puts the current
        // selection into the start result.
        if (searchQuery.isEmpty()) {
            val oldState = _state.value!!
            // Throws NullPointerException if start() has not yet delivered a result.
            val oldStartResult = oldState.startResult!!
            val oldSelection = _state.value!!.selection
            val selectedFavourites = oldStartResult.favourites.filter {
                it.state.favourite.isFavoured
            }
            _state.value = QuickSearchUiState(
                QuickSearchView.Start,
                oldStartResult.copy(selection = oldSelection, favourites = selectedFavourites),
                searchQuery,
                oldState.searchResult,
                oldState.selection,
                false
            )
            return
        } else {
            val oldState = _state.value!!
            _state.value = QuickSearchUiState(QuickSearchView.SearchLoading, oldState.startResult, searchQuery, oldState.searchResult, oldState.selection, false)
        }
        searchJob = viewModelScope.launch {
            // Wait briefly so a newer query can cancel this one before it hits the server
            delay(200)
            try {
                val result = quickSearchRepository.search(config.searchUrl, QuickSearchSearchRequest(
                    searchQuery,
                    searchOptions
                ))
                // Read again after the request so selection changes made while waiting are kept.
                val oldState = _state.value!!
                _state.value = QuickSearchUiState(QuickSearchView.SearchResult, oldState.startResult, searchQuery, result, oldState.selection, false)
            } catch (e: Exception) {
                // Cancellation from a newer search is expected and is neither logged nor reported.
                if (e !is CancellationException) {
                    Timber.e(e)
                    _networkError.value = SingleEvent(e)
                }
            }
        }
    }

    /**
     * Multi-select: adds the item to the selection, or takes it out when it is already selected
     * (matched by identifier); the screen keeps its view and query.
     */
    fun toggleSelection(item: QuickSearchItem) {
        val oldState = _state.value!!
        val selection = if (oldState.selection.any { it.identifier == item.identifier }) {
            oldState.selection.filter { it.identifier != item.identifier }
        } else {
            oldState.selection + item
        }
        _state.value = oldState.copy(selection = selection, animateRecyclerView = false)
    }
}
