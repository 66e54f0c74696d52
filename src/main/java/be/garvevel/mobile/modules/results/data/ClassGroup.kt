/*
 * Class group record whose raw type string maps to an enum.
 */
package be.garvevel.mobile.modules.results.data

data class ClassGroup(
    val id: Int,
    val name: String,
    val type: String,
    val icon: String
) {

    /**
     * Only an exact "K" maps to K; every other string becomes UNKNOWN.
     */
    fun getTypeAsEnum(): ClassGroupType =
        when (type) {
            "K" -> ClassGroupType.K
            else -> ClassGroupType.UNKNOWN
        }
}
