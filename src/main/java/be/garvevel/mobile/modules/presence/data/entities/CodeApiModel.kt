/*
 * Holds a code's id, color, icon and name, plus an alias list that can be null rather than empty.
 */
package be.garvevel.mobile.modules.presence.data.entities

data class CodeApiModel(
    val codeID: Int,
    val code: String,
    val color: String,
    val icon: String,
    val name: String,

    val alias: List<AliasApiModel>?
)
