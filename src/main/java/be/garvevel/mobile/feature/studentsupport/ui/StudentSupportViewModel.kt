/*
 * Exposes student support entries to the screen through a state flow that moves from Loading to
 * Success or Error as the repository call finishes. Loading starts on construction and can be
 * repeated through fetchStudentSupports. A click on an entry asks the use case for a one-time
 * password url and stores it as openUrl in the current Success state. If that call throws, the
 * entry's clean link is stored instead, so the screen reads the url to open from the same flow.
 */
package be.garvevel.mobile.feature.studentsupport.ui

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.garvevel.mobile.domain.usecase.GetOneTimePasswordUrlUseCase
import be.garvevel.mobile.feature.studentsupport.data.StudentSupport
import be.garvevel.mobile.feature.studentsupport.data.StudentSupportRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class StudentSupportViewModel @Inject constructor(
    private val repository: StudentSupportRepository,
    private val getOneTimePasswordUrlUseCase: GetOneTimePasswordUrlUseCase
) : ViewModel() {

    internal val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = _uiState

    internal var openingLinkInProgress: Boolean = false

    /**
     * The list is loaded when the ViewModel is created, and again when the screen's refresh
     * button asks for it.
     */
    init {
        fetchStudentSupports()
    }

    fun fetchStudentSupports() {
        // Loading is set before the coroutine starts, so a refresh at once replaces any earlier
        // Success or Error.
        _uiState.value = UiState.Loading
        viewModelScope.launch {
            try {
                val studentSupports = repository.getStudentSupports()
                // openUrl starts as null, so a new load never carries over a url from an earlier
                // click.
                _uiState.value = UiState.Success(studentSupports = studentSupports, openUrl = null)
            } catch (e: Exception) {
                Timber.e(e)
                _uiState.value = UiState.Error(e)
            }
        }
    }

    fun onLinkClicked(studentSupport: StudentSupport) {
        viewModelScope.launch {
            try {
                val oneTimePasswordUrlUseCase = getOneTimePasswordUrlUseCase.getOneTimePasswordUrl(studentSupport.link)
                // copy keeps the loaded list and changes only openUrl, so Success(list, null)
                // becomes Success(list, url).
                _uiState.value = (_uiState.value as UiState.Success).copy(openUrl = oneTimePasswordUrlUseCase)
            } catch (e: Exception) {
                Timber.e(e)
                // Fall back to the plain link when no one-time password url could be obtained
                _uiState.value = (_uiState.value as UiState.Success).copy(openUrl = studentSupport.cleanLink)
            }
        }
    }

}
