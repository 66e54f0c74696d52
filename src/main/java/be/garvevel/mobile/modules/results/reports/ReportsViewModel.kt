/*
 * Loads the report configuration, then the reports for the chosen period, and exposes all of it as
 * one StateFlow of UiState. fetchConfiguration runs at construction. On success it seeds the
 * period from the configuration's default date range and chains into fetchReports, which needs
 * both periodState and config set first. Each step copies the current state and replaces only its
 * own fields, and failures land in exception. download resolves a report's download URL and either
 * publishes it or raises a flag for a pop-up.
 */
package be.garvevel.mobile.modules.results.reports

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.garvevel.mobile.core.interfaces.UserManager
import be.garvevel.mobile.modules.results.data.Report
import be.garvevel.mobile.modules.results.data.ResultsRepository
import be.garvevel.mobile.ui.utils.FormatterDateTime
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class ReportsViewModel @Inject constructor(
    val repository: ResultsRepository,
    val userManager: UserManager,
) : ViewModel() {

    /**
     * Written only by this class, each time through copy, so fields a step does not touch carry
     * over.
     */
    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState

    init {
        fetchConfiguration()
    }

    fun fetchConfiguration() {
        viewModelScope.launch {
            try {
                val config = repository.getConfiguration()
                // Starts on the current school year, using the configuration's default range for
                // both dates.
                val periodState = PeriodState(
                    useCurrentSchoolYear = true,
                    startDate = config.defaultDateRange.startDateObject,
                    endDate = config.defaultDateRange.endDateObject
                )

                // The same value seeds both periodState and dialogState.
                _uiState.value = _uiState.value.copy(
                    periodState = periodState,
                    dialogState = periodState,
                    config = config
                )
                // Runs only after config and periodState are stored, because fetchReports reads
                // both with !!.
                fetchReports()
            } catch (error: Exception) {
                Timber.e(error)
                // A configuration failure clears both loading flags so the screen can show the
                // error.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    isRefreshing = false,
                    exception = error
                )
            }
        }

    }

    fun fetchReports() {
        viewModelScope.launch {
            try {
                // Requires a successful fetchConfiguration first; otherwise the !! throws and the
                // catch below stores that in exception.
                val selectedPeriodState = _uiState.value.periodState!!
                // The current school year sends the configuration's start and end values as they
                // are. A custom range instead formats the chosen dates with the numeric date
                // pattern.
                val reports = if (selectedPeriodState.useCurrentSchoolYear) {
                    repository.getReports(
                        _uiState.value.config!!.defaultDateRange.start,
                        _uiState.value.config!!.defaultDateRange.end
                    )
                } else {
                    val formattedStartDate =
                        with(FormatterDateTime) { _uiState.value.periodState!!.startDate.smscFormat("COMBO_NUMERIC_DATE_MONTH_YEAR") }
                    val formattedEndDate =
                        with(FormatterDateTime) { _uiState.value.periodState!!.endDate.smscFormat("COMBO_NUMERIC_DATE_MONTH_YEAR") }
                    repository.getReports(formattedStartDate, formattedEndDate)
                }

                // A success also clears any earlier exception.
                _uiState.value = _uiState.value.copy(
                    reports = reports,
                    isLoading = false,
                    isRefreshing = false,
                    exception = null,
                )
            } catch (error: Exception) {
                Timber.e(error)
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    isRefreshing = false,
                    exception = error
                )
            }
        }
    }

    fun download(report: Report) {
        viewModelScope.launch {
            try {
                // The download path is relative: drop its leading slash
                var path = if (report.downloadUrl.startsWith("/")) {
                    var temp = report.downloadUrl
                    // In this branch indexOf always returns 0, so only the first character goes:
                    // "/a/b" becomes "a/b".
                    val indexSlash = temp.indexOf("/")
                    if (indexSlash >= 0) {
                        temp = temp.replaceRange(indexSlash, indexSlash + 1, "")
                    }
                    temp
                } else {
                    report.downloadUrl
                }

                val response = repository.getDownloadUrl(path)
                // A failed response, an empty body and any thrown exception all end in the same
                // pop-up flag.
                if (response.isSuccessful) {
                    val url = response.body()
                    if (url != null) {
                        // Publishes the URL for the UI to open; this class never resets it.
                        _uiState.value = _uiState.value.copy(downloadAndOpenReportUrl = url.url)
                    } else {
                        showReportInCalculationPopUp()
                    }
                } else {
                    showReportInCalculationPopUp()
                }
            } catch (error: Exception) {
                Timber.e(error)
                showReportInCalculationPopUp()
            }
        }
    }

    private fun showReportInCalculationPopUp() {
        // Only sets the flag; nothing in this class clears it.
        _uiState.value = _uiState.value.copy(showReportInCalculationPopUp = true)
    }

    fun refresh() {
        // Shows the full loading indicator rather than the pull-to-refresh one while data reloads.
        _uiState.value = _uiState.value.copy(
            isRefreshing = false,
            isLoading = true
        )

        // A missing period means the configuration never loaded, so the whole chain starts over.
        // Otherwise only the reports are fetched again, for the current period.
        if (_uiState.value.periodState == null) {
            fetchConfiguration()
        } else {
            fetchReports()
        }
    }
}
