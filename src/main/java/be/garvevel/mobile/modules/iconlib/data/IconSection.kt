/*
 * Groups a list of Icon entries under a named section that has its own IconTags.
 */
package be.garvevel.mobile.modules.iconlib.data

data class IconSection(
    val section: String,
    val tags: IconTags,
    val icons: List<Icon>
)
