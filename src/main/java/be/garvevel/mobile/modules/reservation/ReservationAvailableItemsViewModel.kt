/*
 * Keeps the selected day and loads that day's hours and items from the repository, publishing them
 * as one state or publishing a one-shot error event. Construction sets the day to now and starts a
 * load, and every emission of the repository's refresh stream starts another. Each load cancels
 * the one before it, so only the latest request can write the state. Picking a new calendar day
 * replaces the year, month and day but keeps the previous time of day, then loads again.
 */
package be.garvevel.mobile.modules.reservation

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.garvevel.mobile.common.SingleEvent
import be.garvevel.mobile.modules.reservation.data.ReservationRepository
import io.reactivex.disposables.CompositeDisposable
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class ReservationAvailableItemsViewModel @Inject constructor(
    val reservationRepository: ReservationRepository
) : ViewModel() {

    val _state = MutableLiveData<ReservationAvailableItemsState>()
    val _networkError = MutableLiveData<SingleEvent<Throwable>>()
    val _selectedDate = MutableLiveData<Date>()
    val state: LiveData<ReservationAvailableItemsState> get() = _state
    val networkError: LiveData<SingleEvent<Throwable>> get() = _networkError
    val selectedDate: LiveData<Date> get() = _selectedDate

    var disposables = CompositeDisposable()

    private var fetchJob: Job? = null

    /**
     * The date must be set before the first load, because fetchItems reads it with a non-null
     * assertion.
     */
    init {
        _selectedDate.value = Date()
        fetchItems()

        // The subscription is held in disposables so that onCleared can end it; each refresh
        // signal reloads for whatever day is selected at that moment.
        disposables.add(reservationRepository.refresh().subscribe { fetchItems() })
    }

    fun fetchItems() {
        // Cancelling first stops an older, slower load from overwriting the state for a newer
        // date.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            try {
                // The date is read once, so hours and items are always fetched for the same day
                // even if the selection changes mid-load.
                val date = _selectedDate.value!!
                val hours = reservationRepository.getHours(date)
                val items = reservationRepository.getItems(date)

                _state.value = ReservationAvailableItemsState(hours, items)
                Timber.d("Result is $items")
            } catch (e: Exception) {
                // Cancellation is rethrown so that a superseded load ends quietly instead of being
                // reported as a network error.
                if (e is CancellationException) throw e
                Timber.e(e)
                _networkError.value = SingleEvent(e)
            }
        }
    }

    /**
     * The calendar's pick (month counted from 0, as in Calendar) becomes the selected date, and
     * the hours and items of that day are loaded.
     */
    fun onNewDateSelected(year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        calendar.time = _selectedDate.value ?: Date()
        calendar.set(year, month, dayOfMonth)
        _selectedDate.value = calendar.time
        fetchItems()
    }

    override fun onCleared() {
        // Only the Rx subscription needs clearing here; coroutines in viewModelScope are cancelled
        // by the ViewModel itself.
        disposables.clear()
        super.onCleared()
    }
}
