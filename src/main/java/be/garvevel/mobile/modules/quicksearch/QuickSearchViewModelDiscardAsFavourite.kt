/*
 * Asks the server to drop an item's favourite mark. Only when the server answers true does it
 * rewrite every copy of that item held in the state, matched by identifier: start favourites,
 * start selection, current selection and search results. A false answer changes nothing, and an
 * exception is logged and reported through networkError. The view and query stay, and the list
 * animation flag is turned on. The start result must already be loaded, since it is read with !!.
 */
package be.garvevel.mobile.modules.quicksearch

import androidx.lifecycle.viewModelScope
import be.garvevel.mobile.common.SingleEvent
import be.garvevel.mobile.modules.quicksearch.data.MarkDiscardAsFavouriteRequest
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchItem
import kotlinx.coroutines.launch
import timber.log.Timber

fun QuickSearchViewModel.discardAsFavourite(item: QuickSearchItem, removeFromStartView: Boolean) {
    viewModelScope.launch {
        try {
            val result = quickSearchRepository.discardAsFavourite(config.discardAsFavouriteUrl, MarkDiscardAsFavouriteRequest(item.identifier.id, item.identifier.type))
            if (result) {
                val oldState = _state.value!!
                val oldStartResult = oldState.startResult!!

                val newStartFavorites = mutableListOf<QuickSearchItem>()
                val newStartSelection = mutableListOf<QuickSearchItem>()
                val newTempSelection = mutableListOf<QuickSearchItem>()

                // With favourites [A, B] and item B, removeFromStartView true gives [A]. False
                // gives [A, B] with B marked not favoured, which the next empty-query search then
                // filters out.
                oldStartResult.favourites.forEach {
                    if (it.identifier == item.identifier) {
                        if (!removeFromStartView) {
                            newStartFavorites.add(it.copy(state = it.state.copy(favourite = it.state.favourite.copy(isFavoured = false))))
                        }
                    } else {
                        newStartFavorites.add(it)
                    }
                }
                oldStartResult.selection.forEach {
                    if (it.identifier == item.identifier) {
                        newStartSelection.add(it.copy(state = it.state.copy(favourite = it.state.favourite.copy(isFavoured = false))))
                    } else {
                        newStartSelection.add(it)
                    }
                }
                _state.value!!.selection.forEach {
                    if (it.identifier == item.identifier) {
                        newTempSelection.add(it.copy(state = it.state.copy(favourite = it.state.favourite.copy(isFavoured = false))))
                    } else {
                        newTempSelection.add(it)
                    }
                }

                val newStartResult = oldStartResult.copy(selection = newStartSelection, favourites = newStartFavorites)
                // map keeps order and length; every entry with an equal identifier is updated.
                val updatedSearchResult = _state.value!!.searchResult.map {
                    if (it.identifier == item.identifier) {
                        it.copy(state = it.state.copy(favourite = it.state.favourite.copy(isFavoured = false)))
                    } else {
                        it
                    }
                }
                val oldStateCopy = _state.value!!
                // Built from the current state, so the view and query are those at completion
                // time, not at the call.
                _state.value = QuickSearchUiState(oldStateCopy.view, newStartResult, oldStateCopy.searchQuery, updatedSearchResult, newTempSelection , true)
            }
        } catch (e: Exception) {
            Timber.e(e)
            _networkError.value = SingleEvent(e)
        }
    }
}
