/*
 * Loads icon sections from the repository, flattens them into grid entries and filters those
 * entries by a search query, publishing each result through LiveData. The constructor seeds an
 * empty state so later reads of state.value with !! have a value. search() has no sections to
 * filter until init() has finished loading. Load failures go to networkError as a one-shot event
 * and leave the state as it was.
 */
package be.garvevel.mobile.modules.iconlib

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.garvevel.mobile.common.SingleEvent
import be.garvevel.mobile.core.interfaces.LanguageManager
import be.garvevel.mobile.core.interfaces.UserManager
import be.garvevel.mobile.modules.iconlib.data.IconLibRepository

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class IconLibViewModel @Inject constructor(

    private val repository: IconLibRepository,
    val languageManager: LanguageManager,
    val userManager: UserManager,

    ) : ViewModel() {

    private val _networkError = MutableLiveData<SingleEvent<Throwable>>()
    private val _state = MutableLiveData<IconLibUiState>()

    val state: LiveData<IconLibUiState> get() = _state
    val networkError: LiveData<SingleEvent<Throwable>> get() = _networkError


    init {
        _state.value = IconLibUiState(emptyList(), emptyList(), emptyList())

    }

    fun init() {
        viewModelScope.launch {
            val items = try {
                repository.getIcons()
            } catch (e: CancellationException) {
                // Cancellation is rethrown so a cleared ViewModel ends the coroutine instead of
                // reporting it as a network error.
                throw e
            } catch (e: Exception) {
                _networkError.value = SingleEvent(e)
                return@launch
            }

            // Each section adds its header and then one entry per icon, so sections A with 2 icons
            // and B with 1 give A, a1, a2, B, b1.
            val allViewItems = mutableListOf<IconLibItem>()
            items.forEach { section ->
                allViewItems.add(HeaderItem(section))
                section.icons.forEach { icon -> allViewItems.add(IconItem(icon, section.tags)) }
            }
            // Before any search, the filtered entries are the full list.
            _state.value = state.value!!.copy(data = items, allViewItems = allViewItems, filteredViewItems = allViewItems)
        }
    }

    fun search(searchQuery: String) {
        viewModelScope.launch {
            val filteredData = mutableListOf<IconLibItem>()
            state.value!!.data.forEach { section ->

                val sectionMatches = section.tags.searchvalues.search(searchQuery)
                val matches = section.icons.filter { icon -> icon.tags.searchvalues.search(searchQuery) }

                // A section appears only if its own tags or at least one icon match. A section-tag
                // match keeps all of its icons; otherwise only the matching icons follow the
                // header.
                val allowSection = sectionMatches || matches.isNotEmpty()

                if (allowSection) {
                    filteredData.add(HeaderItem(section))

                    (if (sectionMatches) section.icons else matches).forEach {
                        filteredData.add(IconItem(it, section.tags))
                    }

                }
            }
            _state.value = state.value!!.copy(filteredViewItems = filteredData)
        }
    }

    // True if any of the values contains the query, ignoring case.
    private fun List<String>.search(query: String): Boolean {
        // An empty query matches any non-empty list, since every string contains the empty string,
        // while an empty list folds to false.
        return fold(false) { initial, it -> initial || it.contains(query, true) }
    }

}
