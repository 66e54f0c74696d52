package be.garvevel.mobile.modules.goal

import com.google.gson.internal.LinkedTreeMap

/**
 * Een knoop in de leerplannen-boom (kind van [LeerplanStructure] of van
 * een ander [LeerplanLevel]).
 */
data class LeerplanLevel(
    val id: String,
    val type: String,
    val title: String,
    val metadata: LinkedTreeMap<*, *>,
    val children: List<LeerplanLevel>,
    var metadataObject: LeerplanMetadata?,
    var iconName: String
)
