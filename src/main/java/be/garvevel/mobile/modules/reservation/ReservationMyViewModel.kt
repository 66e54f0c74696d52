/*
 * Loads the user's reservations from the repository and exposes them, and any failure, as LiveData
 * for the fragment. A load runs once at construction and again each time the repository's refresh
 * stream emits. delete pushes into that same stream, so a successful delete causes a reload.
 * Before a list is published, getHours is called for one date per school year found in it.
 */
package be.garvevel.mobile.modules.reservation

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.garvevel.mobile.common.DateFormatters
import be.garvevel.mobile.common.SingleEvent
import be.garvevel.mobile.modules.reservation.data.ReservationRepository
import be.garvevel.mobile.modules.reservation.models.Reservation
import io.reactivex.disposables.CompositeDisposable
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class ReservationMyViewModel @Inject constructor(
    private val reservationRepository: ReservationRepository
) : ViewModel() {

    private val _myReservations = MutableLiveData<List<Reservation>>()
    val myReservations: LiveData<List<Reservation>> get() = _myReservations
    private val _networkError = MutableLiveData<SingleEvent<Throwable>>()
    val networkError: LiveData<SingleEvent<Throwable>> get() = _networkError

    /**
     * Holds the refresh subscription so that onCleared can end it.
     */
    private var disposables = CompositeDisposable()

    init {
        fetchMyReservations()
        disposables.add(reservationRepository.refresh()
            .subscribe({ fetchMyReservations() })
        )
    }

    /**
     * Runs synchronously on the caller's thread, which is the main thread when the adapter calls
     * it.
     */
    fun getCachedHours(date: Date) = reservationRepository.getHoursSync(date)

    fun fetchMyReservations() {
        viewModelScope.launch {
            try {
                val today = Date()
                // Reservations are requested relative to the current moment.
                val result = reservationRepository.getMyReservations(today)

                // The calls run one after another and all finish before the list is published; if
                // any of them throws, no list is published and an error event is sent instead.
                getSchoolYearDates(result).forEach {
                    reservationRepository.getHours(it)
                }

                // viewModelScope runs on the main dispatcher, so setting value directly is allowed
                // here.
                _myReservations.value = result
                Timber.d("Result is $result")
            } catch (exception: Exception) {
                Timber.e(exception)
                // Wrapped in SingleEvent so that the fragment's observer receives each error as
                // its own event.
                _networkError.value = SingleEvent(exception)
            }
        }
    }

    fun delete(reservation: Reservation) {
        viewModelScope.launch {
            try {
                reservationRepository.deleteReservation(reservation)

                // This emission reaches the subscription made in init, which calls
                // fetchMyReservations again.
                reservationRepository.refresh().onNext(Unit)
            } catch (e: Exception) {
                Timber.e(e)
                _networkError.value = SingleEvent(e)
            }
        }
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    // One date per school year found among the reservations, header rows skipped
    private fun getSchoolYearDates(list: List<Reservation>): ArrayList<Date> {
        // years keeps the getSchoolyearFromDate value of each date already kept, and the first
        // date seen for a year wins. For example, 20230915, 20231120 and 20240910 give the first
        // and third dates if the first two map to the same year.
        val years = ArrayList<String>()
        val result = ArrayList<Date>()

        list.forEach {
            if (it.header == true)
                return@forEach

            val date = it.date
            if (date != null) {
                val parsedDate = DateFormatters.yyyyMMdd.parse(date)
                if (parsedDate != null) {
                    val year = DateFormatters.getSchoolyearFromDate(parsedDate)
                    if (!years.contains(year)) {
                        years.add(year)
                        result.add(parsedDate)
                    }
                }
            }
        }

        return result
    }
}
