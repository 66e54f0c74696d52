/*
 * Carries two optional strings and a list of search values, shared by both Icon and IconSection.
 */
package be.garvevel.mobile.modules.iconlib.data

data class IconTags(
    val nl: String?,
    val fr: String?,
    val searchvalues: List<String>
)
