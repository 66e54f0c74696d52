/*
 * Orders labels by their text without regard to case; each text is lowercased in the default
 * locale and then compared.
 */
package be.garvevel.mobile.modules.planner.detail

import be.garvevel.mobile.modules.planner.data.Label
import java.util.Locale

class LabelTextComparator : Comparator<Label> {
    override fun compare(first: Label, second: Label): Int {
        val name1 = first.text.lowercase(Locale.getDefault())
        val name2 = second.text.lowercase(Locale.getDefault())
        return compareValues(name1, name2)
    }
}
