/*
 * Configuration record carrying only a default date range.
 */
package be.garvevel.mobile.modules.results.data

data class Configuration(
    val defaultDateRange: DateRange
)
