package be.garvevel.mobile.modules.goal

/**
 * One coloured label of a leerplan level (a token, platform label or teacher name); the colour is
 * the name or hex string the server sends.
 */
data class Token(
    val text: String,
    val color: String
)
