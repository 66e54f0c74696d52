/*
 * Wraps a list of MiniDBItemLocation values in one object, under the field locations.
 */
package be.garvevel.mobile.modules.planner.data

data class GetLocationDetailsRequestBody(
    val locations: List<MiniDBItemLocation>
)
