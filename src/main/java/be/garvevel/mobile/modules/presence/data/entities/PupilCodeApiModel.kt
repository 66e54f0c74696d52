/*
 * Describes one selectable presence code; an alias entry links back to its main code through
 * parentCode.
 */
package be.garvevel.mobile.modules.presence.data.entities

data class PupilCodeApiModel(
    val aliasID: Int?,
    val code: String,
    val codeID: Int,
    val color: String,
    val icon: String?,
    val name: String,
    val isAlias: Boolean,
    val motivation: String?,
    val saved: Boolean,
    val parentCode: PupilCodeApiModel?
)
