/*
 * Drives a presence scanner screen. A scanned or typed QR value goes to the user-card repository,
 * and the pupil, hour and part of day it returns are used to fetch presence codes. The result is
 * then either saved automatically or handed to a code editor through one-shot events. Screen data
 * lives in _state, while navigation and outcomes travel as SingleEvent values in _singleEvents.
 * The scanDetectionEnabled gate blocks new scans from the first detection until
 * reEnableScanDetection's delay runs out. save reads the response stored by a successful scan, and
 * searchUser runs on its own with a 200 ms debounce.
 */
package be.garvevel.mobile.modules.presence.scanner

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import be.garvevel.mobile.common.DateFormatters
import be.garvevel.mobile.common.SingleEvent
import be.garvevel.mobile.logging.interfaces.Analytics
import be.garvevel.mobile.modules.presence.data.entities.AmPm
import be.garvevel.mobile.modules.presence.domain.PresenceRepository
import be.garvevel.mobile.modules.presence.domain.usecases.codeApiModelListToPupilCodeApiModelList
import be.garvevel.mobile.modules.presence.presentation.entities.CodeUiModel
import be.garvevel.mobile.modules.presence.presentation.entities.PupilUiModel
import be.garvevel.mobile.modules.presence.presentation.entities.toUiModel
import be.garvevel.mobile.network.repositories.UserCardRepository

import java.util.Date
import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class PresenceScannerViewModel @Inject constructor(
    val userCardRepository: UserCardRepository,
    val presenceRepository: PresenceRepository,
    val analytics: Analytics
) : ViewModel() {
    val _networkError: MutableLiveData<SingleEvent<Throwable>> = MutableLiveData()
    val _state = MutableLiveData<ScanState>()
    val _singleEvents = MutableLiveData<SingleEvent<ScannerSingleEvent>>()
    /**
     * Holds the pending re-enable, so a new scan or another re-enable call can cancel it before it
     * flips the gate back on.
     */
    var enableScannerJob: Job? = null
    var fetchUserJob: Job? = null
    /**
     * Once onQrCodeScanned sets this to false, only reEnableScanDetection sets it back to true.
     */
    var scanDetectionEnabled = true
    /**
     * Formatted once when the view model is built, so every save uses the creation day even if the
     * screen stays open past midnight.
     */
    val now = DateFormatters.yyyyMMdd.format(Date())
    init {
        _state.value = ScanState(
            response = null, codes = null
        )
        // If currentHour fails, the error is only logged and the state keeps the value from the
        // copy above.
        viewModelScope.launch {
            try {
                _state.value = _state.value!!.copy(
                    currentHour = userCardRepository.currentHour()
                )
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * With the default, scanning resumes 2000 ms after the call unless a newer scan or call
     * cancels the job first.
     */
    fun reEnableScanDetection(delayTime: Long = 2000L) {
        enableScannerJob?.cancel()
        enableScannerJob = viewModelScope.launch {
            delay(delayTime)
            scanDetectionEnabled = true
        }
    }

    fun onQrCodeScanned(qrCodeValue: String, isManualInput: Boolean, automaticScan: Boolean) {
        // Camera frames keep reporting the same code, so every detection after the first is
        // dropped until the gate reopens.
        if (!scanDetectionEnabled)
            return
        enableScannerJob?.cancel()
        scanDetectionEnabled = false
        // QrCodeDetected carries true for a camera detection and false for manual input.
        _singleEvents.value = SingleEvent(QrCodeDetected(!isManualInput))
        _singleEvents.value = SingleEvent(UserScanInProgress(qrCodeValue))
        viewModelScope.launch {
            try {
                val scanRepsonse = userCardRepository.scan(qrCodeValue)
                val codes = presenceRepository.getCodesForScan(
                    scanRepsonse.pupilID,
                    scanRepsonse.hourID,
                    scanRepsonse.partOfDay
                )
                val codesResponse = codeApiModelListToPupilCodeApiModelList(codes.codes)
                _state.value = _state.value!!.copy(
                    response = scanRepsonse,
                    codes = codesResponse.map {
                        // isSelected is true when the stored selected code's codeID or aliasID
                        // equals this code's codeID; for example, selected alias 7 marks the code
                        // with codeID 7.
                        it.toUiModel().copy(
                            motivation = codes.selectedCode.motivation,
                            isSelected = (codes.selectedCode.codeID == it.codeID) || (codes.selectedCode.aliasID == it.codeID)
                        )
                    }
                )
                if (automaticScan) {
                    // Needs automaticScan set by an earlier save with enableAutomaticScan; if it
                    // is null, the exception lands in the catch below and ScanFailed is sent.
                    _state.value!!.automaticScan!!.let { automaticScanCode ->
                        val selectedCode =
                            codesResponse.find { it.codeID == automaticScanCode.codeID && it.aliasID == automaticScanCode.aliasID }
                        selectedCode?.let {
                            // Saves the remembered code for the new pupil and keeps automatic
                            // scanning on for the next scan.
                            save(automaticScanCode, automaticScanCode.motivation?:"",true, true)
                        }?: kotlin.run {
                            _singleEvents.value = SingleEvent(NavigateToCodeEditor)
                        }
                    }
                } else {
                    _singleEvents.value = SingleEvent(NavigateToCodeEditor)
                }
            } catch (e: Exception) {
                Timber.e(e)
                // Clearing response and codes keeps a later save from writing to the previously
                // scanned pupil.
                _state.value = _state.value!!.copy(
                    response = null, codes = null
                )
                _singleEvents.value = SingleEvent(ScanFailed)
            }
        }
    }

    fun searchUser(searchQuery: String) {
        fetchUserJob?.cancel()
        fetchUserJob = viewModelScope.launch {
            try {
                // Debounce: a newer query cancels this one while it waits
                delay(200L)
                val response = userCardRepository.search(searchQuery).map {
                    PresenceSearchUser(
                        name = it.origin.name,
                        qrCode = it.origin.userIdentifier,
                        userPictureUrl = it.origin.userPictureUrl
                    )
                }
                _singleEvents.value = SingleEvent(SearchCompleted(response))
            } catch (e: Exception) {
                // The debounce delay throws CancellationException whenever a newer query replaces
                // this one, so it is not treated as a network error.
                if (e !is CancellationException) {
                    Timber.e(e)
                    _networkError.value = SingleEvent(e)
                }
            }
        }
    }

    fun save(code: CodeUiModel, motivation: String, enableAutomaticScan: Boolean, isAutomaticScan: Boolean) {
        val pupils = mutableListOf<PupilUiModel>()
        // Needs a prior successful scan, because a null response throws here on the caller's
        // thread.
        val hourId = _state.value!!.response!!.hourID
        // AmPm.valueOf throws for any string that is not an exact constant name, and that
        // exception also reaches the caller.
        val partOfTheDay = _state.value!!.response!!.partOfDay?.let {
            AmPm.valueOf(it)
        }
        // The save is refused only when both are missing; an hour without a part of day, or the
        // reverse, still goes through.
        if (hourId == null && partOfTheDay == null) {
            _singleEvents.value = SingleEvent(ScanFailed)
            return
        }
        val copyCode = code.copy(motivation = motivation)
        // name and nameBIN both come from nameOfUser, and code and draftCode share the same copy,
        // which carries the new motivation.
        pupils.add(
            PupilUiModel(
            userID = _state.value!!.response!!.pupilID,
            name = _state.value!!.response!!.userInfo.nameOfUser,
            nameBIN = _state.value!!.response!!.userInfo.nameOfUser,
            code = copyCode,
            avatarUrl = _state.value!!.response!!.userInfo.userPictureUrl,
            draftCode = copyCode,
        ))
        viewModelScope.launch {
            try {
                val saveResponse = presenceRepository.savePupils(
                    pupils,
                    now,
                    hourId,
                    partOfTheDay
                )
                if (saveResponse.status) {
                    _singleEvents.value = SingleEvent(
                        SaveSuccess(
                            isAutoScan = isAutomaticScan,
                            color = copyCode.color
                        )
                    )
                    // The saved code is kept only when enableAutomaticScan is set, and
                    // onQrCodeScanned reuses it when automaticScan is true.
                    _state.value = _state.value!!.copy(
                        automaticScan = if (enableAutomaticScan) copyCode else null,
                    )
                } else {
                    _singleEvents.value = SingleEvent(SaveFailed(saveResponse.errorString))
                }
                // This is logged for every save that returns a response, whether its status
                // reports success or failure.
                analytics.logEvent("PRESENCE_SCANNER_SAVED_BY_SCAN")
            } catch (e: Exception) {
                Timber.e(e)
                // A null message separates thrown errors from a server refusal, which carries
                // errorString.
                _singleEvents.value = SingleEvent(SaveFailed(null))
            }
        }
    }
}
