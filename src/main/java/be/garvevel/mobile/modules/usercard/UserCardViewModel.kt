/*
 * Loads the user card once and runs a ticking clock, exposing both through LiveData. Two
 * coroutines start in init: one maps the repository result into UserCardState or posts an error
 * event, the other rewrites timedState each second until the scope is cancelled.
 */
package be.garvevel.mobile.modules.usercard

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.garvevel.mobile.common.DateFormatters
import be.garvevel.mobile.common.SingleEvent
import be.garvevel.mobile.network.repositories.UserCardRepository

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.joda.time.DateTime

import timber.log.Timber

@HiltViewModel
class UserCardViewModel @Inject constructor(
    val userCardRepository: UserCardRepository
) : ViewModel() {

    /**
     * Set only from the load coroutine's catch block.
     */
    val _networkError = MutableLiveData<SingleEvent<Throwable>>()

    val _state = MutableLiveData<UserCardState>()

    val _timedState = MutableLiveData<UserCardTimedInfoState>()

    val networkError: LiveData<SingleEvent<Throwable>> get() = _networkError
    val state: LiveData<UserCardState> get() = _state
    val timedState: LiveData<UserCardTimedInfoState> get() = _timedState

    init {
        // viewModelScope runs on the main thread, so setting value directly is allowed.
        viewModelScope.launch {
            try {
                val userCardInfo = userCardRepository.getUserCardInfo()
                // run lets the result's properties be read unqualified; currentPresence is kept
                // only when hasCurrentPresence is true.
                _state.value = userCardInfo.run {
                    UserCardState(
                        userPictureUrl = userPictureUrl,
                        nameOfUser = nameOfUser,
                        nameOfOfficialClass = nameOfOfficialClass,
                        codeToGenerate = codeToGenerate,
                        dateOfBirth = DateFormatters.yyyyMMdd.parse(birthDayOfUser)!!.let {
                            // A null parse result makes !! throw, which the catch below reports
                            // like a network failure.
                            DateFormatters.dMMMMyyyy.format(it)
                        },
                        headerImageUrl = "https://www.campus.example/mobileapp/app_student_background_${currentSeason}_1920x1270.jpg",
                        currentPresence = currentPresence.takeIf { hasCurrentPresence },
                        profileInformation = profileInformation
                    )
                }
            } catch (exc: Exception) {
                // When this runs, state stays unset, so observers see only the error event.
                Timber.e(exc)
                _networkError.value = SingleEvent(exc)
            }
        }

        // Refreshes the displayed date and time every second
        viewModelScope.launch {
            // Never exits by itself; cancellation stops it at the delay.
            while (true) {
                val dateTime = DateTime.now()
                // Full weekday, unpadded day, full month and year in the default locale; only the
                // first letter is uppercased.
                val date = dateTime.toString("EEEE d MMMM yyyy").capitalize()
                val time = dateTime.toString("HH:mm:ss")

                _timedState.value = UserCardTimedInfoState(date = date, time = time)

                // Wait comes after formatting, so ticks are not aligned to second boundaries.
                delay(1000)
            }
        }
    }
}
