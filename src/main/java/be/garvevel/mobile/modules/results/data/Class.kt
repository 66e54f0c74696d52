/*
 * Plain record of a class with numeric id, name, type and icon.
 */
package be.garvevel.mobile.modules.results.data

data class Class(
    val id: Int,
    val name: String,
    val type: String,
    val icon: String
)
