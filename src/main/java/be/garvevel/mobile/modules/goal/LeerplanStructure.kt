package be.garvevel.mobile.modules.goal

/** Top-level onderdeel (“structuur”) van het leerplannen-overzicht. */
data class LeerplanStructure(
    val id: String,
    val type: String,
    val title: String,
    val children: List<LeerplanLevel>,
    val config: LeerplanStructureConfig
)
