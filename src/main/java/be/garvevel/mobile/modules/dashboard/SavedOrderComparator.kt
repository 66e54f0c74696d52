/*
 * Delegates to a comparator over Comparable values, asking the presenter for both saved positions
 * on every comparison.
 */
package be.garvevel.mobile.modules.dashboard

import be.garvevel.mobile.model.DashboardItem

/**
 * Orders dashboard blocks by the position the user saved for them, compared with the given
 * comparator (blocks without a saved position go where it puts nulls).
 */
class SavedOrderComparator(
    private val comparator: Comparator<Comparable<Any>?>,
    private val presenter: DashboardPresenter
) : Comparator<DashboardItem> {

    /**
     * The boxed Integer positions are cast to Comparable<Any>?; a null position stays null for the
     * wrapped comparator to place.
     */
    @Suppress("UNCHECKED_CAST")
    override fun compare(a: DashboardItem, b: DashboardItem): Int =
        comparator.compare(presenter.savedOrder(a) as Comparable<Any>?, presenter.savedOrder(b) as Comparable<Any>?)
}
