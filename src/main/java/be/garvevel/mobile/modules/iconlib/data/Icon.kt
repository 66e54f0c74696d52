/*
 * Holds an icon string together with the IconTags that describe it.
 */
package be.garvevel.mobile.modules.iconlib.data

data class Icon(
    val icon: String,
    val tags: IconTags
)
