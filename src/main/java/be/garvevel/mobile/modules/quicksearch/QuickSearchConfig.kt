/*
 * Holds the settings for a quick search screen and carries them between Android components as a
 * Parcelable. The endpoint URLs are derived from baseUrl. A table from placeholder tokens to
 * string resources is built at construction, then rewritten in init from overwriteTranslationKeys.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order, because the parcel
 * holds bare values with no tags. equals, hashCode and toString cover only the constructor values,
 * not the derived URLs or the token table.
 */
package be.garvevel.mobile.modules.quicksearch

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import be.garvevel.mobile.R

class QuickSearchConfig(
    val requestCode: Int,
    val baseUrl: String,
    val overwriteTranslationKeys: Map<Int, Int>,
    val multiSelect: Boolean = false,
    val selectedGroups: List<String>,
    val selectedUsers: List<String>,
    val selectedUserRoles: List<String>,
    val selectedCourses: List<String>,
    @StringRes val searchPlaceholder: Int = R.string.quickSearch_search_placeholder,
) : Parcelable {
    /**
     * Each endpoint is baseUrl with a fixed suffix appended and no separator check, so a baseUrl
     * ending in a slash gives a double slash.
     */
    val startUrl = baseUrl + "/start"
    val searchUrl = baseUrl + "/search"
    val markAsFavouriteUrl = baseUrl + "/mark-as-favourite"
    val discardAsFavouriteUrl = baseUrl + "/discard-as-favourite"

    /**
     * Maps each placeholder token that may appear in item text to the string resource that
     * replaces it. It is mutable so that init can swap resources, and it is rebuilt on every
     * construction rather than parcelled.
     */
    val translationKeys = mutableMapOf(
        "%quicksearch.me%" to R.string.quickSearch_me,
        "%planner.user_role.0%" to R.string.planner_user_role_0,
        "%planner.user_role.1%" to R.string.planner_user_role_1,
        "%planner.user_role.13%" to R.string.planner_user_role_13,
        "%planner.user_role.30%" to R.string.planner_user_role_30
    )

    init {
        // Point every key that uses an overwritten string resource to its replacement
        overwriteTranslationKeys.forEach { on ->
            translationKeys.forEach { key ->
                if (key.value == on.key) {
                    // Matching is by resource id, not by token. For example, an overwrite from
                    // R.string.quickSearch_me to another id repoints "%quicksearch.me%". An
                    // overwrite whose key is in no entry changes nothing. With chained overwrites
                    // (A to B and B to C), the result depends on the overwrite map's iteration
                    // order.
                    translationKeys[key.key] = on.value
                }
            }
        }
    }

    override fun describeContents(): Int {
        // Zero means the parcel carries no file descriptors.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(requestCode)
            writeString(baseUrl)
            // The count is written first so the reader knows how many key/value int pairs follow.
            writeInt(overwriteTranslationKeys.size)
            overwriteTranslationKeys.forEach { entry ->
                writeInt(entry.key)
                writeInt(entry.value)
            }
            // The Boolean is stored as 1 or 0 and read back as true for any non-zero value.
            writeInt(if (multiSelect) 1 else 0)
            writeStringList(selectedGroups)
            writeStringList(selectedUsers)
            writeStringList(selectedUserRoles)
            writeStringList(selectedCourses)
            writeInt(searchPlaceholder)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuickSearchConfig) return false

        if (requestCode != other.requestCode) return false
        if (baseUrl != other.baseUrl) return false
        if (overwriteTranslationKeys != other.overwriteTranslationKeys) return false
        if (multiSelect != other.multiSelect) return false
        if (selectedGroups != other.selectedGroups) return false
        if (selectedUsers != other.selectedUsers) return false
        if (selectedUserRoles != other.selectedUserRoles) return false
        if (selectedCourses != other.selectedCourses) return false
        if (searchPlaceholder != other.searchPlaceholder) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal configs hash alike.
     */
    override fun hashCode(): Int {
        var result = requestCode
        result = 31 * result + baseUrl.hashCode()
        result = 31 * result + overwriteTranslationKeys.hashCode()
        result = 31 * result + (if (multiSelect) 1 else 0)
        result = 31 * result + selectedGroups.hashCode()
        result = 31 * result + selectedUsers.hashCode()
        result = 31 * result + selectedUserRoles.hashCode()
        result = 31 * result + selectedCourses.hashCode()
        result = 31 * result + searchPlaceholder
        return result
    }

    override fun toString(): String {
        return "QuickSearchConfig(requestCode=$requestCode, baseUrl=$baseUrl, overwriteTranslationKeys=$overwriteTranslationKeys, multiSelect=$multiSelect, selectedGroups=$selectedGroups, selectedUsers=$selectedUsers, selectedUserRoles=$selectedUserRoles, selectedCourses=$selectedCourses, searchPlaceholder=$searchPlaceholder)"
    }

    companion object CREATOR : Parcelable.Creator<QuickSearchConfig> {
        override fun createFromParcel(parcel: Parcel): QuickSearchConfig {
            // Reads in exactly the order writeToParcel wrote. Any mismatch would shift every later
            // value. The !! calls throw if a string or list comes back null.
            with(parcel) {
                val requestCode = readInt()
                val baseUrl = readString()!!
                // Rebuilds the overwrites so the constructor's init can recompute the token table
                // from them.
                val overwriteTranslationKeys: Map<Int, Int> = mutableMapOf<Int, Int>().apply {
                    repeat(readInt()) {
                        put(readInt(), readInt())
                    }
                }
                val multiSelect = readInt() != 0
                val selectedGroups = createStringArrayList()!!
                val selectedUsers = createStringArrayList()!!
                val selectedUserRoles = createStringArrayList()!!
                val selectedCourses = createStringArrayList()!!
                val searchPlaceholder = readInt()

                return QuickSearchConfig(
                    requestCode = requestCode,
                    baseUrl = baseUrl,
                    overwriteTranslationKeys = overwriteTranslationKeys,
                    multiSelect = multiSelect,
                    selectedGroups = selectedGroups,
                    selectedUsers = selectedUsers,
                    selectedUserRoles = selectedUserRoles,
                    selectedCourses = selectedCourses,
                    searchPlaceholder = searchPlaceholder
                )
            }
        }

        override fun newArray(size: Int): Array<QuickSearchConfig?> {
            return arrayOfNulls(size)
        }
    }
}
