/*
 * Wraps the MaintenancePeriod carried inside a maintenance-mode error response.
 */
package be.garvevel.mobile.network.responses

data class MaintenanceModeErrorData(val maintenancePeriod: MaintenancePeriod)
