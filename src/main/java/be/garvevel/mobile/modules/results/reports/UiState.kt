/*
 * Holds the immutable state of a reports screen. It starts in loading with an empty report list
 * and no error, and it carries period and dialog selections, the configuration, a report URL to
 * download and open, and a pop-up flag.
 */
package be.garvevel.mobile.modules.results.reports

import be.garvevel.mobile.modules.results.data.Configuration
import be.garvevel.mobile.modules.results.data.Report

data class UiState(
    val isLoading: Boolean = true,
    val isRefreshing: Boolean = false,
    val exception: Throwable? = null,
    val reports: List<Report> = emptyList(),
    val periodState: PeriodState? = null,
    val dialogState: PeriodState? = null,
    val config: Configuration? = null,
    val downloadAndOpenReportUrl: String? = null,
    val showReportInCalculationPopUp: Boolean = false,
)
