package be.garvevel.mobile.modules.results.data

/**
 * The `class` field holds a Class type; backticks are needed because class is a keyword.
 */
data class Period(
    val id: Int,
    val name: String,
    val icon: String,
    // Renamed getter, since getClass() would clash with Object.getClass()
    @get:JvmName("getClass_2")
    val `class`: Class
)
