/*
 * Report period choice: a current-school-year flag plus explicit start and end dates.
 */
package be.garvevel.mobile.modules.results.reports

import java.time.LocalDate

data class PeriodState(
    val useCurrentSchoolYear: Boolean,
    val startDate: LocalDate,
    val endDate: LocalDate,
)
