/*
 * Carries optional parameters for a pupils request; every field defaults to null, so callers may
 * pass any subset by name.
 */
package be.garvevel.mobile.modules.presence.data.entities

import org.json.JSONObject

data class GetPupilsRequestParams(
	val classId: Int? = null,
    val date: String? = null,
    val hourId: Int? = null,
    val partOfDay: String? = null,
    val filtersData: JSONObject? = null
)
