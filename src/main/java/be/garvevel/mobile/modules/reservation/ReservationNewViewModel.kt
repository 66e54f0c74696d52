/*
 * Loads a day's hours and items into a single state and saves reservations through the repository,
 * exposing each result as LiveData. init and saveReservations each launch a coroutine in
 * viewModelScope. Any exception from either is logged and posted as a network error. A successful
 * save also signals the repository's refresh stream.
 */
package be.garvevel.mobile.modules.reservation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.garvevel.mobile.common.SingleEvent
import be.garvevel.mobile.modules.reservation.data.ReservationRepository
import be.garvevel.mobile.modules.reservation.models.SaveResponse
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class ReservationNewViewModel @Inject constructor(
    private val reservationRepository: ReservationRepository,
) : ViewModel() {

    private val _networkError = MutableLiveData<SingleEvent<Throwable>>()
    val networkError: LiveData<SingleEvent<Throwable>> = _networkError

    private val _state = MutableLiveData<ReservationNewState>()
    val state: LiveData<ReservationNewState> = _state

    private val _saveResponse = MutableLiveData<SingleEvent<SaveResponse>>()
    val saveResponse: LiveData<SingleEvent<SaveResponse>> = _saveResponse

    var selectedDate: Date? = null

    fun init(date: Date) {
        viewModelScope.launch {
            try {
                // Hours are fetched before items, one after the other, and if either call throws,
                // no state is published.
                val hours = reservationRepository.getHours(date)
                val items = reservationRepository.getItems(date)
                _state.value = ReservationNewState(hours, items)
                Timber.d("Result is $items")
            } catch (error: Exception) {
                Timber.e(error)
                _networkError.value = SingleEvent(error)
            }
        }
    }

    fun saveReservations(
        date: Date,
        blocks: List<String>,
        comment: String,
        capacities: HashMap<String, Int>,
    ) {
        viewModelScope.launch {
            try {
                val result = reservationRepository.save(date, blocks, comment, capacities)
                // The response is posted whether or not it succeeded, so observers also see
                // rejected saves.
                _saveResponse.value = SingleEvent(result)
                if (result.success) {
                    // Unit is pushed through refresh() only after a successful save, so a failed
                    // save triggers no refresh.
                    reservationRepository.refresh().onNext(Unit)
                }
            } catch (error: Exception) {
                Timber.e(error)
                _networkError.value = SingleEvent(error)
            }
        }
    }
}
