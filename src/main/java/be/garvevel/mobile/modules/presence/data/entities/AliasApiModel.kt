/*
 * Holds one alias record: two integer ids, a code string and a name.
 */
package be.garvevel.mobile.modules.presence.data.entities

data class AliasApiModel(
    val aliasID: Int,
    val code: String,
    val codeID: Int,
    val name: String,
)
