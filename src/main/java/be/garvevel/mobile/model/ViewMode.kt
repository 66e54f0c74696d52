/*
 * Maps each view mode to a stored integer and back.
 */
package be.garvevel.mobile.model

enum class ViewMode(val rawValue: Int) {
    GRID(0),
    LIST(1);

    companion object {
        /**
         * Any value other than 0 or 1, such as 2, returns null.
         */
        fun fromRawValue(rawValue: Int): ViewMode? {
            return when (rawValue) {
                0 -> GRID
                1 -> LIST
                else -> null
            }
        }
    }
}
