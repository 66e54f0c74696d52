/*
 * Bundles a code ID, an alias ID, an alias flag and a motivation string.
 */
package be.garvevel.mobile.modules.presence.data.entities

data class GetCodesForScanSelectedCode(
    val codeID: Int,
    val aliasID: Int,
    val isAlias: Boolean,
    val motivation: String,
)
