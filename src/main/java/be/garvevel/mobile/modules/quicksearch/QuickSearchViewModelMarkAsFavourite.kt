/*
 * Asks the server to mark an item as favourite. Only when the server answers true does it set
 * isFavoured on every copy of the item, matched by identifier, in the start favourites, start
 * selection, current selection and search results. An item absent from the start favourites is
 * appended to them, so it shows in the Start view. A false answer leaves the state untouched, and
 * an exception is logged and sent through networkError. The start result must already be loaded,
 * since it is read with !!.
 */
package be.garvevel.mobile.modules.quicksearch

import androidx.lifecycle.viewModelScope
import be.garvevel.mobile.common.SingleEvent
import be.garvevel.mobile.modules.quicksearch.data.MarkDiscardAsFavouriteRequest
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchItem
import kotlinx.coroutines.launch
import timber.log.Timber

fun QuickSearchViewModel.markAsFavourite(item: QuickSearchItem) {
    viewModelScope.launch {
        try {
            val result = quickSearchRepository.markAsFavourite(config.markAsFavouriteUrl, MarkDiscardAsFavouriteRequest(item.identifier.id, item.identifier.type))
            if (result) {
                val oldState = _state.value!!
                val oldStartResult = oldState.startResult!!
                val newStartFavorites = mutableListOf<QuickSearchItem>()
                val newStartSelection = mutableListOf<QuickSearchItem>()
                val newTempSelection = mutableListOf<QuickSearchItem>()

                // Records whether the item is already a favourite, so an item already listed is
                // updated in place rather than added again.
                var foundItem = false
                oldStartResult.favourites.forEach {
                    if (it.identifier == item.identifier) {
                        foundItem = true
                        newStartFavorites.add(it.copy(state = it.state.copy(favourite = it.state.favourite.copy(isFavoured = true))))
                    } else {
                        newStartFavorites.add(it)
                    }
                }
                // Favourites [A] with item B give [A, B]; with item A they give [A] with A marked
                // favoured.
                if (!foundItem) {
                    newStartFavorites.add(item.copy(state = item.state.copy(favourite = item.state.favourite.copy(isFavoured = true))))
                }

                oldStartResult.selection.forEach {
                    if (it.identifier == item.identifier) {
                        newStartSelection.add(it.copy(state = it.state.copy(favourite = it.state.favourite.copy(isFavoured = true))))
                    } else {
                        newStartSelection.add(it)
                    }
                }

                _state.value!!.selection.forEach {
                    if (it.identifier == item.identifier) {
                        newTempSelection.add(it.copy(state = it.state.copy(favourite = it.state.favourite.copy(isFavoured = true))))
                    } else {
                        newTempSelection.add(it)
                    }
                }

                val newStartResult = oldStartResult.copy(selection = newStartSelection, favourites = newStartFavorites)
                // Rebuilt in the same order; unlike the start favourites, this list never gains
                // the item if it was absent.
                val updatedSearchResult = mutableListOf<QuickSearchItem>()
                _state.value!!.searchResult.forEach {
                    if (it.identifier == item.identifier) {
                        updatedSearchResult.add(it.copy(state = it.state.copy(favourite = it.state.favourite.copy(isFavoured = true))))
                    } else {
                        updatedSearchResult.add(it)
                    }
                }
                val oldStateCopy = _state.value!!
                // Keeps the view and query current at completion time.
                _state.value = QuickSearchUiState(oldStateCopy.view, newStartResult, oldStateCopy.searchQuery, updatedSearchResult, newTempSelection, true)
            }
        } catch (e: Exception) {
            Timber.e(e)
            _networkError.value = SingleEvent(e)
        }
    }
}
