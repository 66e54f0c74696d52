/*
 * Orders elements by the sortField of QuickSearchItem using compareValues; each element is cast,
 * so any other type throws ClassCastException.
 */
package be.garvevel.mobile.modules.quicksearch

import be.garvevel.mobile.modules.quicksearch.data.QuickSearchItem

class QuickSearchSortFieldComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as QuickSearchItem).sortField, (o2 as QuickSearchItem).sortField)
    }
}
