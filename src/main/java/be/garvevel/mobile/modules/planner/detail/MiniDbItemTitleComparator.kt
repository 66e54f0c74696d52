/*
 * Orders mini-db items by title, ignoring case. Both titles are lowercased using the default
 * locale and compared as plain strings.
 */
package be.garvevel.mobile.modules.planner.detail

import be.garvevel.mobile.modules.planner.data.MiniDbItemDetails
import java.util.Locale

class MiniDbItemTitleComparator : Comparator<MiniDbItemDetails> {
    override fun compare(first: MiniDbItemDetails, second: MiniDbItemDetails): Int {
        val name1 = first.title.lowercase(Locale.getDefault())
        val name2 = second.title.lowercase(Locale.getDefault())
        return compareValues(name1, name2)
    }
}
