/*
 * Error body that nests a MaintenanceModeErrorData alongside an error string and a numeric code.
 */
package be.garvevel.mobile.network.responses

data class MaintenanceModeErrorResponse(
    val data: MaintenanceModeErrorData,
    val error: String,
    val errorCode: Int
)
