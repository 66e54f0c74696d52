/*
 * Holds the screen state for one user's birthday message. setUserId stores the id and launches a
 * coroutine that loads the message from PlannerRepository. Sending goes through an Rx call on
 * MessagesRepository, and its subscription is cleared with the view model. Both paths report
 * failures as single events on networkError and replace UiState with modified copies. setUserId
 * must run before sendBirthdayMessage because userId is lateinit.
 */
package be.garvevel.mobile.modules.planner.birthday.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.garvevel.mobile.common.SingleEvent
import be.garvevel.mobile.common.interfaces.SchedulerProvider
import be.garvevel.mobile.modules.planner.data.PlannerRepository
import be.garvevel.mobile.services.interfaces.MessagesRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

@HiltViewModel
class PlannerBirthdayMessageViewModel @Inject constructor(
    private val plannerRepository: PlannerRepository,
    private val messagesRepository: MessagesRepository,
    private val schedulerProvider: SchedulerProvider
) : ViewModel() {

    private lateinit var userId: String
    private val compositeDisposable = CompositeDisposable()
    private val _networkError = MutableLiveData<SingleEvent<Throwable>>()
    val networkError: LiveData<SingleEvent<Throwable>> get() = _networkError

    /**
     * Starts as not loaded with nothing sent, so the fragment first shows its loading view.
     */
    private val _state = MutableLiveData<UiState>().apply { value = UiState(false, false, null, null) }
    val state: LiveData<UiState> get() = _state

    /**
     * Each call launches a new load; there is no guard against repeated calls.
     */
    fun setUserId(userId: String) {
        this.userId = userId
        fetchBirthdayMessage()
    }

    private fun fetchBirthdayMessage() {
        viewModelScope.launch {
            try {
                val message = plannerRepository.getBirthdayMessage(userId)
                // Marks the first load as completed and stores the loaded message
                _state.value = _state.value!!.copy(true, false, message)
            } catch (e: Exception) {
                Timber.e(e)
                _networkError.value = SingleEvent(e)
            }
        }
    }

    fun sendBirthdayMessage() {
        // The request runs on the io scheduler, and the callbacks run on the ui scheduler, so
        // setting _state.value happens on the main thread.
        messagesRepository.sendChristmasTask(userId)
            .observeOn(schedulerProvider.ui())
            .subscribeOn(schedulerProvider.io())
            .subscribe({
                _state.value = _state.value!!.copy(messageSentSuccess = true)
            }) { networkError: Throwable ->
                Timber.e(networkError)
                _networkError.value = SingleEvent(networkError)
                // An explicit false rather than true sends the fragment back to its content
                // branch.
                _state.value = _state.value!!.copy(messageSentSuccess = false)
            }
            .addTo(compositeDisposable)
    }

    override fun onCleared() {
        // Disposes any pending send so its callbacks never touch state after the view model is
        // cleared.
        compositeDisposable.clear()
        super.onCleared()
    }
}
