/*
 * Loads reservations for the current date from the repository and publishes the non-header ones as
 * LiveData; any failure is logged and published as an error event instead.
 */
package be.garvevel.mobile.modules.reservation.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.garvevel.mobile.common.SingleEvent
import be.garvevel.mobile.modules.reservation.data.ReservationRepository
import be.garvevel.mobile.modules.reservation.models.Reservation
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class ReservationDashboardViewModel @Inject constructor(
    private val reservationRepository: ReservationRepository
) : ViewModel() {
    private val _networkError = MutableLiveData<SingleEvent<Throwable>>()
    val networkError: LiveData<SingleEvent<Throwable>> get() = _networkError
    private val _reservations = MutableLiveData<List<Reservation>>()
    val reservations: LiveData<List<Reservation>> get() = _reservations

    init {
        // Runs once per view model; every later load goes through fetchReservations, for example
        // on reload.
        fetchReservations()
    }

    fun fetchReservations() {
        viewModelScope.launch {
            try {
                val reservations = reservationRepository.getMyReservations(Date())
                // Keeps entries whose header is null or false and drops those with true; the whole
                // list is replaced, so an empty result empties the section.
                _reservations.value = reservations.filter { it.header == null || it.header == false }
            } catch (e: Exception) {
                Timber.e(e)
                // The last published list is left unchanged; only the error is emitted.
                _networkError.value = SingleEvent(e)
            }
        }
    }
}
