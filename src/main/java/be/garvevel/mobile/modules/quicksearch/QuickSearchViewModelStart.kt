/*
 * Loads the start screen from config.startUrl using the configured groups, users, roles and
 * courses, then switches to the Start view with that result. The query and search results are
 * kept. Failures are logged and sent through networkError.
 */
package be.garvevel.mobile.modules.quicksearch

import androidx.lifecycle.viewModelScope
import be.garvevel.mobile.common.SingleEvent
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchStartRequest
import kotlinx.coroutines.launch
import timber.log.Timber

fun QuickSearchViewModel.start() {
    viewModelScope.launch {
        try {
            val result = quickSearchRepository.start(
                config.startUrl, QuickSearchStartRequest(
                    config.selectedGroups,
                    config.selectedUsers,
                    config.selectedUserRoles,
                    config.selectedCourses
                )
            )
            val oldState = _state.value!!
            // The server's selection replaces the current one, dropping any items toggled before
            // this finished.
            _state.value = QuickSearchUiState(QuickSearchView.Start, result, oldState.searchQuery, oldState.searchResult, result.selection, true)
        } catch (e: Exception) {
            Timber.e(e)
            _networkError.value = SingleEvent(e)
        }
    }
}
