/*
 * Shows the agenda lessons for today in a swipe-to-refresh list, and after 15:00 on a weekday also
 * those for the next school day. The fragment owns the adapter and views and hands loading to the
 * presenter. It attaches the presenter on resume and detaches it on pause, and the presenter calls
 * back setData, showContent or showError. Loading starts only once the fragment is both resumed
 * and visible, so onResume and setUserVisibleHint each check the other's flag. setData turns the
 * raw items into a list with day headers and, when needed, a footer that reloads with the next
 * school day included.
 */
package be.garvevel.mobile.modules.agenda.dashboard.today.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.common.DateFormatters
import be.garvevel.mobile.core.ui.SMSCRelativeLayout
import be.garvevel.mobile.dagger.appComponent
import be.garvevel.mobile.model.agenda.AgendaItem
import be.garvevel.mobile.model.agenda.AgendaItemFooter
import be.garvevel.mobile.model.agenda.AgendaItemHeader
import be.garvevel.mobile.model.agenda.AgendaListItem
import be.garvevel.mobile.modules.agenda.AgendaDetailsActivity
import be.garvevel.mobile.services.utils.SMSCResponseHandler
import java.util.Calendar

class DashboardTodayFragment : Fragment(), DashboardTodayContract.View {
    /**
     * Cast to DashboardTodayPresenter wherever the load methods are called, so it must hold that
     * class; obtained from the app component in onCreate.
     */
    private lateinit var presenter: DashboardTodayContract.Presenter

    private lateinit var adapter: AgendaItemAdapter

    /**
     * True when the tab is shown, or always on wide layouts; set in setUserVisibleHint.
     */
    private var isVisibleToUser = false
    /**
     * Tracks onResume and onPause so that a visibility change before resume does not load while
     * the presenter has no view.
     */
    private var fragmentIsResumed = false
    private lateinit var mRecyclerView: RecyclerView
    private lateinit var spinner: ProgressBar
    private lateinit var progressRelativeLayout: SMSCRelativeLayout
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    // From 15:00 on weekdays, today and the next school day are shown
    override fun loadData(forceRefresh: Boolean) {
        // The clock is read separately for each check. For example, Friday 16:00 loads Friday to
        // Monday, while Saturday 16:00 falls to the else branch and loads Monday only.
        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 15
            && listOf(
                Calendar.MONDAY,
                Calendar.TUESDAY,
                Calendar.WEDNESDAY,
                Calendar.THURSDAY,
                Calendar.FRIDAY
            ).contains(Calendar.getInstance().get(Calendar.DAY_OF_WEEK))
        ) {
            (this.presenter as DashboardTodayPresenter).loadTodayAndTomorrowItems(forceRefresh)
        } else {
            (this.presenter as DashboardTodayPresenter).loadCurrentOrNextSchoolDay(forceRefresh)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = appComponent().dashboardTodayPresenter()
        // Created in onCreate rather than onCreateView, so the same adapter is set on each new
        // RecyclerView when the view is recreated.
        adapter = AgendaItemAdapter().also {
            it.itemListener = {
                startActivity(AgendaDetailsActivity.newIntent(context, it, it.date.time))
            }
            // The footer appears only when the list holds a single day; tapping it forces a fetch
            // of today through the next school day, bypassing the cache.
            it.footerListener = {
                (this.presenter as DashboardTodayPresenter).loadTodayAndTomorrowItems(true)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dashboard_today, container, false)
    }

    /**
     * Once the view is detached, results that arrive while paused are dropped by the presenter's
     * ifViewAttached checks.
     */
    override fun onPause() {
        fragmentIsResumed = false
        presenter.detachView()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
        fragmentIsResumed = true

        // Without this check a hidden pager tab would fetch on every resume; the load instead
        // waits for setUserVisibleHint.
        if (isVisibleToUser) {
            loadData(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        spinner = view.findViewById(R.id.loadingView)
        progressRelativeLayout = view.findViewById(R.id.progressRelativeLayout)

        // Title visibility follows the wide-layout flag, the same flag that makes the fragment
        // count as always visible.
        view.findViewById<TextView>(R.id.titleTextView).visibility =
            Application.getInstance().isWide.setVisibleWhen()

        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        swipeRefreshLayout.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )

        // A pull passes true, so the presenter skips its cache check.
        swipeRefreshLayout.setOnRefreshListener {
            loadData(true)
        }

        mRecyclerView = view.findViewById(R.id.recyclerView)
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        mRecyclerView.addItemDecoration(AgendaItemDividerItemDecorator(context))
        mRecyclerView.adapter = adapter
    }

    override fun setData(dayItems: List<AgendaItem>) {
        swipeRefreshLayout.isRefreshing = false

        // Empty input gives an empty list with no header or footer.
        val agendaItems: List<AgendaListItem> = if (dayItems.isEmpty()) {
            emptyList()
        } else {
            val listItems = ArrayList<AgendaListItem>(dayItems)
            val calendar = Calendar.getInstance()
            val dayOfWeek = calendar[Calendar.DAY_OF_WEEK]
            // Friday +3, Saturday +2 and Sunday +1 all reach Monday, and any other weekday gives
            // the next day, e.g. Tuesday gives Wednesday. The result is used only for day-name
            // labels.
            calendar.add(
                Calendar.DATE,
                when (dayOfWeek) {
                    Calendar.FRIDAY -> 3
                    Calendar.SATURDAY -> 2
                    else -> 1
                }
            )
            val nextSchoolDay = DateFormatters.EEEE.format(calendar.time)
            when (dayOfWeek) {
                // On weekends the presenter loaded only the next school day, so the whole list
                // gets that day's header.
                Calendar.SUNDAY, Calendar.SATURDAY -> {
                    listItems.add(0, AgendaItemHeader(nextSchoolDay.capitalize()))
                }
                Calendar.MONDAY, Calendar.TUESDAY, Calendar.WEDNESDAY, Calendar.THURSDAY, Calendar.FRIDAY -> {
                    listItems.add(0, AgendaItemHeader(getString(R.string.today)))
                    val firstDate = dayItems[0].date
                    // first item that falls on another day than the first one
                    val index = listItems.indexOfFirst { it is AgendaItem && it.date != firstDate }
                    // Example: items dated Mon, Mon, Tue with the Today header at 0 give index 3,
                    // so the Tue header goes before the first Tue item. If all items share one
                    // date, a footer offering the next school day is appended instead.
                    if (index != -1) {
                        listItems.add(index, AgendaItemHeader(nextSchoolDay.capitalize()))
                    } else {
                        listItems.add(
                            AgendaItemFooter(
                                getString(
                                    R.string.AGENDA_SHOW_NEXT_SCHOOL_DAY,
                                    nextSchoolDay
                                )
                            )
                        )
                    }
                }
            }
            listItems
        }
        adapter.agendaItems = agendaItems
        // The whole list is replaced, so a full notify is used rather than per-item changes.
        adapter.notifyDataSetChanged()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // On wide layouts the hint is ignored and the fragment always counts as visible.
        this.isVisibleToUser = Application.getInstance().isWide || isVisibleToUser
        if (this.isVisibleToUser && fragmentIsResumed) {
            loadData(false)
        }
    }

    override fun hideSpinner() {
        spinner.visibility = View.GONE
    }

    override fun showContent() {
        // Callbacks can arrive after the fragment has detached, when getString would throw, so
        // these view methods return early without a context.
        if (context == null) return
        progressRelativeLayout.showContent()
    }

    override fun showEmptyState() {
        if (context == null) return
        progressRelativeLayout.showEmpty(
            R.drawable.ic_grey_address_book2_balloon,
            getString(R.string.no_lessons),
            ""
        )
    }

    /**
     * Shows the empty-state layout with a no-items message and also reports the error through the
     * shared response handler.
     */
    override fun showError(e: Throwable) {
        if (context == null) return
        spinner.visibility = View.GONE
        progressRelativeLayout.showEmpty(
            R.drawable.ic_sa_empty_state_geen_les,
            getString(R.string.no_items),
            ""
        )
        SMSCResponseHandler.showErrorMessage(context, e)
    }

    companion object
}
