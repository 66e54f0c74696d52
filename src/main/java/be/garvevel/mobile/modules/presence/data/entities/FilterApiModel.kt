/*
 * Holds a filter's string id and name with its list of options.
 */
package be.garvevel.mobile.modules.presence.data.entities

data class FilterApiModel(
    val filterID: String,
    val name: String,
    val options: List<FilterOptionApiModel>
)
