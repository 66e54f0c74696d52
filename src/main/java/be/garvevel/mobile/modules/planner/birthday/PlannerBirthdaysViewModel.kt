/*
 * Loads the birthdays for one chosen day from PlannerRepository and publishes them as a UiState
 * through LiveData, which starts as Loading. init must be called with a yyyy-MM-dd date before
 * fetchBirthdays or saveShowBirthday runs, because both read date. A failure is logged and posted
 * once as a SingleEvent on networkError, and state keeps its last value.
 */
package be.garvevel.mobile.modules.planner.birthday

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.garvevel.mobile.common.DateFormatters
import be.garvevel.mobile.common.SingleEvent
import be.garvevel.mobile.core.interfaces.SessionManager
import be.garvevel.mobile.modules.planner.data.PlannerRepository
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

class PlannerBirthdaysViewModel @Inject constructor(
        private val plannerRepository: PlannerRepository,
        private val sessionManager: SessionManager)
    : ViewModel() {

    private val _state: MutableLiveData<UiState> = MutableLiveData(Loading)
    val state: LiveData<UiState> get() = _state

    private val _networkError = MutableLiveData<SingleEvent<Throwable>>()
    val networkError: LiveData<SingleEvent<Throwable>> get() = _networkError

    /**
     * lateinit: reading it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var date: String
    fun init(date: String) {
        this.date = date
    }

    fun saveShowBirthday(showBirthday: String) {
        viewModelScope.launch {
            try {
                plannerRepository.saveShowBirthday(showBirthday)
                // Reloads only after the save returns without throwing, so a failed save skips the
                // refetch.
                fetchBirthdays()
            } catch (e: Exception) {
                Timber.e(e)
                _networkError.value = SingleEvent(e)
            }
        }
    }

    fun fetchBirthdays() {
        viewModelScope.launch {
            try {
                // A null result becomes an empty list, which still yields Content with both lists
                // empty.
                plannerRepository.getBirthdays(date).orEmpty().let { birthdays ->
                    // date is formatted as yyyy-MM-dd
                    val day = date.takeLast(2)
                    // Characters 5 and 6 of a yyyy-MM-dd string are the month digits.
                    val month = date.substring(5, 7)
                    // Entries whose day and month match go to birthdaysToday, ordered by sort. The
                    // rest are sorted by the text month-day-sort, so calendar order holds only
                    // while month and day are two digits.
                    DateFormatters.JodaDateTimeFormat_yyyyMMdd.parseDateTime(date).let { _datetime ->
                        _state.value = Content(
                                datetime = _datetime,
                                birthdaysToday = birthdays
                                        .filter { it.birthday.day == day && it.birthday.month == month }
                                        .sortedBy { it.sort },
                                otherBirthdays = birthdays
                                        .filterNot { it.birthday.day == day && it.birthday.month == month }
                                        .sortedBy { "${it.birthday.month}-${it.birthday.day}-${it.sort}" }
                        )
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
                // State is left unchanged, so a first load that fails keeps showing Loading.
                _networkError.value = SingleEvent(e)
            }
        }
    }

}
