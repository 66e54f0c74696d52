/*
 * Holds the leerplan type plus the type names that can be filtered and selected.
 */
package be.garvevel.mobile.modules.goal

data class LeerplanStructureConfig(
    val leerplanType: String,
    val typesThatCanBeFiltered: List<String>,
    val typesThatCanBeSelected: List<String>
)
