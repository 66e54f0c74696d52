/*
 * Holds a mini-db item's display fields and builds its platformId-plus-id key. getAlpha returns
 * 1.0 when isLocationSelectable finds this item's selectable entry among the raw JSON locations,
 * and 0.5 otherwise.
 */
package be.garvevel.mobile.modules.planner.data

import com.google.gson.JsonObject

data class MiniDbItemDetails(
    val id: String,
    val platformId: Int,
    val icon: String?,
    val number: String,
    val title: String
) {

    val identifier: MiniDbItemIdentifier
        get() = MiniDbItemIdentifier(
            platformId,
            id
        )

    fun getAlpha( rawLocations : List<JsonObject> ): Float {
        return if (isLocationSelectable(rawLocations)) 1.0f else 0.5f
    }

    fun isLocationSelectable(rawLocations: List<JsonObject>): Boolean {
        for (rawLocation in rawLocations) {
            if (rawLocation["type"].asString == "mini-db-item"
                    && rawLocation["id"].asString == id
                    && rawLocation["platformId"].asInt == platformId) {
                // The first entry matching type, id and platformId decides the result, and an
                // entry with no "selectable" key counts as false.
                return rawLocation["selectable"]?.asBoolean ?: false
            }
        }

        return false
    }
}
