/*
 * Loads quick-search suggestions and favourites for a date picker and exposes them as LiveData
 * state. Callers must assign config before calling start, since start reads the start URL and the
 * selected groups, users, user roles and courses from it to build the request. The repository call
 * runs in viewModelScope. On success the two returned lists replace those in the current state;
 * any exception is logged and published through _networkError.
 */
package be.garvevel.mobile.modules.planner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.garvevel.mobile.common.SingleEvent
import be.garvevel.mobile.modules.quicksearch.QuickSearchConfig
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchRepository
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchStartRequest

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class DatePickerQuickSearchViewModel @Inject constructor(
    private val quickSearchRepository: QuickSearchRepository,
) : ViewModel() {
    /**
     * Must be assigned before start runs, because start reads every request field from it.
     */
    lateinit var config: QuickSearchConfig

    /**
     * Starts with two empty lists, so the state is never null; the !! in start relies on this.
     */
    private val _state = MutableLiveData(DatePickerQuickSearchUiState(emptyList(), emptyList()))
    val state: LiveData<DatePickerQuickSearchUiState> get() = _state
    val _networkError = MutableLiveData<SingleEvent<Throwable>>()

    fun start() {
        viewModelScope.launch {
            try {
                val result = quickSearchRepository.start(
                    config.startUrl,
                    QuickSearchStartRequest(
                        config.selectedGroups,
                        config.selectedUsers,
                        config.selectedUserRoles,
                        config.selectedCourses,
                    ),
                )
                // copy keeps any other fields of the state and swaps in only the two lists from
                // the result.
                _state.value = _state.value!!
                    .copy(
                        suggestions = result.suggestions,
                        favourites = result.favourites,
                    )
            } catch (e: Exception) {
                Timber.e(e)
                // Each failure is wrapped in a new SingleEvent. It is set directly because
                // viewModelScope runs on the main thread.
                _networkError.value = SingleEvent(e)
            }
        }
    }
}
