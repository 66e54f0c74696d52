/*
 * Orders weblinks alphabetically by name, case-insensitively, lowercasing each name in the default
 * locale before the string comparison.
 */
package be.garvevel.mobile.modules.planner.detail

import be.garvevel.mobile.modules.planner.data.Weblink
import java.util.Locale

class WeblinkNameComparator : Comparator<Weblink> {
    override fun compare(first: Weblink, second: Weblink): Int {
        val name1 = first.name.lowercase(Locale.getDefault())
        val name2 = second.name.lowercase(Locale.getDefault())
        return compareValues(name1, name2)
    }
}
