/*
 * Holds the parent-contact screen's state: on creation it loads the sessions into a row list led
 * by the CreateEdit entry, and on request it fetches a URL to open. Results reach the screen
 * through three LiveData streams, and errors and actions are wrapped in SingleEvent so each is
 * handled once. All work runs in viewModelScope, so it stops when the ViewModel is cleared.
 */
package be.garvevel.mobile.modules.parentcontact

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.garvevel.mobile.common.SingleEvent
import be.garvevel.mobile.core.interfaces.SharedPreferencesManager
import be.garvevel.mobile.modules.parentcontact.data.ParentContactRepository
import be.garvevel.mobile.services.IntrolutionRepositoryImpl

import javax.inject.Inject

import kotlinx.coroutines.launch

import timber.log.Timber

class ParentContactViewModel @Inject constructor (
    private val parentContactRepository: ParentContactRepository,
    private val introlutionService: IntrolutionRepositoryImpl,
    private val sharedPreferences: SharedPreferencesManager
) : ViewModel() {

    private val _networkError: MutableLiveData<SingleEvent<Throwable>> = MutableLiveData()
    val networkError: LiveData<SingleEvent<Throwable>> = _networkError

    private val _viewState: MutableLiveData<List<ParentContactViewItem>> = MutableLiveData()
    val viewState: LiveData<List<ParentContactViewItem>> = _viewState

    private val _actions: MutableLiveData<SingleEvent<Action>> = MutableLiveData()
    val actions: LiveData<SingleEvent<Action>> = _actions

    /**
     * Loading starts as soon as the ViewModel is built, so observers of viewState get the list
     * without calling anything first.
     */
    init {
        viewModelScope.launch {
            try {
                val sessions = parentContactRepository.getParentContactSessions()
                val viewItems:ArrayList<ParentContactViewItem> = arrayListOf()
                // CreateEdit always comes first: sessions A and B give [CreateEdit, Session(A),
                // Session(B)], and no sessions give just [CreateEdit].
                viewItems.add(CreateEdit)
                sessions.forEach {
                    viewItems.add(Session(item = it))
                }
                _viewState.value = viewItems
            } catch (e: Exception) {
                Timber.e(e)
                // Still offer the create/edit entry when the sessions can't be loaded
                val viewItems:ArrayList<ParentContactViewItem> = arrayListOf()
                viewItems.add(CreateEdit)
                _viewState.value = viewItems
                // The fallback list is set before the error is posted, so the screen still shows
                // the create/edit row alongside the error.
                ParentContactErrorHelper.postError(e, _networkError)
            }
        }
    }

    fun createOrEdit() {
        viewModelScope.launch {
            try {
                // The URL is fetched on every call; on failure only networkError is posted and no
                // action is sent.
                val url = introlutionService.retrieveIntrolutionURLKt()
                _actions.value = SingleEvent(OpenUrl(url))
            } catch (e: Exception) {
                Timber.e(e)
                ParentContactErrorHelper.postError(e, _networkError)
            }
        }
    }
}
