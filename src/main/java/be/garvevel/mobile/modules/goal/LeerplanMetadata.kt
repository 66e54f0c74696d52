package be.garvevel.mobile.modules.goal

/**
 * Metadata van één niveau in de leerplannen-boom.
 */
data class LeerplanMetadata(
    /** Voorvoegsel van het niveau. */
    val prefix: String,
    val tokens: List<Token>?,
    val tokenHeader: String?,
    val teachers: List<Token>?,
    val schoolLabelTokens: List<Token>?,
    val isDeprecated: Boolean
)
