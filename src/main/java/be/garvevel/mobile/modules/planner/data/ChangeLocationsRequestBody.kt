/*
 * Locations are typed as List<Any>, so element types go unchecked at compile time.
 */
package be.garvevel.mobile.modules.planner.data

data class ChangeLocationsRequestBody(
    val locations: List<Any>
)
