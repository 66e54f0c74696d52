/*
 * Maps each dashboard block, by position in a fixed list, to a new fragment for its page. The
 * pager calls getItem only when it needs to create a page, and the state adapter saves the state
 * of pages it drops. Positions are read straight from the list, so the list and its order must
 * stay the same for the adapter's lifetime. BEHAVIOR_SET_USER_VISIBLE_HINT keeps the older paging
 * behaviour: neighbouring pages are resumed as well and learn which page is visible through
 * setUserVisibleHint.
 */
package be.garvevel.mobile.modules.dashboard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import be.garvevel.mobile.model.DashboardItem
import be.garvevel.mobile.modules.agenda.dashboard.futuretasksandtests.ui.DashboardFutureTasksAndTestsFragment
import be.garvevel.mobile.modules.agenda.dashboard.today.ui.DashboardTodayFragment
import be.garvevel.mobile.modules.grades.dashboard.grades.ui.DashboardGradesFragment
import be.garvevel.mobile.modules.helpdesk.dashboard.ui.HelpdeskDashboardFragment
import be.garvevel.mobile.modules.lvs.dashboard.absences.ui.DashboardAbsenceFragment
import be.garvevel.mobile.modules.lvs.dashboard.lvs.ui.DashboardLVSFragment
import be.garvevel.mobile.modules.messages.dashboard.UnreadMessagesFragment
import be.garvevel.mobile.modules.news.dashboard.news.ui.DashboardNewsFragment
import be.garvevel.mobile.modules.reservation.dashboard.ReservationDashboardFragment
import be.garvevel.mobile.modules.results.dashboard.DashboardResultsFragment

/**
 * One page per dashboard block, in the order of the list: each block's own fragment.
 */
class DashboardStatePagerAdapter(
    private val dashboardItems: List<DashboardItem>,
    fragmentManager: FragmentManager
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT) {

    /**
     * One page per list entry; an empty list gives a pager with no pages.
     */
    override fun getCount(): Int = dashboardItems.size

    /**
     * The when has no else branch, so it compiles only while it covers every DashboardItem type; a
     * new block type needs a page here. Each call builds a fresh fragment, and only LVS goes
     * through a factory method.
     */
    override fun getItem(position: Int): Fragment = when (dashboardItems[position]) {
        is DashboardItem.UnreadMessages -> UnreadMessagesFragment()
        is DashboardItem.Today -> DashboardTodayFragment()
        is DashboardItem.TaskAndTests -> DashboardFutureTasksAndTestsFragment()
        is DashboardItem.Results -> DashboardResultsFragment()
        is DashboardItem.Skore -> DashboardGradesFragment()
        is DashboardItem.Lvs -> DashboardLVSFragment.newInstance()
        is DashboardItem.Absences -> DashboardAbsenceFragment()
        is DashboardItem.NewsMessages -> DashboardNewsFragment()
        is DashboardItem.Reservations -> ReservationDashboardFragment()
        is DashboardItem.Helpdesk -> HelpdeskDashboardFragment()
        // The notifications block is filtered out of the dashboard before it gets here.
        is DashboardItem.Notifications -> Fragment()
    }
}
