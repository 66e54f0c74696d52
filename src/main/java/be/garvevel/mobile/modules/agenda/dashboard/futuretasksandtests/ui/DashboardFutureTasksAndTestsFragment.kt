/*
 * Dashboard fragment that lists upcoming tasks and tests. It takes its presenter from the app
 * component in onCreate, attaches it in onResume and detaches it in onPause. A load starts only
 * when the fragment is both resumed and visible, or when the layout is wide; it is tried from the
 * visibility hint and again from onResume. The presenter answers through showData, which passes
 * the line entries to replaceFragment for the dashboard container. It also calls showError or
 * hideSpinner to hide the loading spinner. Tapping a line asks the presenter for that day's
 * lesson, which returns through showAgendaDetails and opens the details activity.
 */
package be.garvevel.mobile.modules.agenda.dashboard.futuretasksandtests.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.fragment.app.Fragment

import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.common.SMSCEmptyState
import be.garvevel.mobile.dagger.appComponent
import be.garvevel.mobile.model.agenda.AgendaItem
import be.garvevel.mobile.modules.agenda.AgendaDetailsActivity
import be.garvevel.mobile.modules.dashboard.replaceFragment
import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.SMSCDashboardFragment
import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.SMSCDashboardItem
import be.garvevel.widget.dialogs.DialogHelper

class DashboardFutureTasksAndTestsFragment : Fragment(), DashboardFutureTasksAndTestsContract.View, SMSCDashboardFragment.Listener {
    lateinit var spinner: ProgressBar
    /**
     * Combined with isResumed in loadDataWhenVisible to decide whether a load may start.
     */
    var isVisibleToUser: Boolean = false
    lateinit var presenter: DashboardFutureTasksAndTestsContract.Presenter

    override val emptyState: SMSCEmptyState
        get() = SMSCEmptyState(
            R.drawable.ic_grey_address_book2,
            this.getString(R.string.dashboard_empty_tasks_and_tests),
            "")

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // On wide layouts the dashboard is always shown, so treat it as visible
        this.isVisibleToUser = Application.getInstance().isWide || isVisibleToUser
        // The hint can arrive before the fragment is resumed; the load is then skipped here and
        // retried from onResume.
        loadDataWhenVisible()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.presenter = this.appComponent().dashboardFutureTasksAndTestsPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_dashboard_tasks_and_tests, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.spinner = view.findViewById(R.id.loadingView)
    }

    override fun onResume() {
        super.onResume()
        this.presenter.attachView(this)
        loadDataWhenVisible()
    }

    override fun onPause() {
        this.presenter.detachView()
        super.onPause()
    }

    fun loadDataWhenVisible() {
        if (isVisibleToUser && this.isResumed) {
            // Passing false leaves the decision to the presenter's cache check, so a recent
            // successful fetch is not repeated.
            this.presenter.loadTodaysItems(false)
        }
    }

    override fun showData(data: List<FutureTasksAndTestsLineEntryDto>) {
        val title = getString(R.string.dashboard_tasks_and_tests_title)

        replaceFragment(
            title,
            R.id.dasboard_main_tasks_and_tests,
            data,
            this)


    }

    override fun showError(throwable: Throwable?) {
        // The dialog receives the throwable as given, which may be null.
        spinner.visibility = View.GONE
        DialogHelper.showBasicDialog(this.context, throwable)
    }

    override fun hideSpinner() {
        spinner.visibility = View.GONE
    }

    override fun showAgendaDetails(item: AgendaItem?, idFromTask: Long) {
        startActivity(AgendaDetailsActivity.newIntent(this.requireContext(), item, idFromTask))
    }

    override fun didTapItem(item: SMSCDashboardItem) {
        // Dashboard items come from the entries handed over in showData, so the cast expects that
        // entry type.
        presenter.getLesson(item as FutureTasksAndTestsLineEntryDto)
    }

    override fun reloadItems() {
        // Passing true skips the cache expiry check and always fetches.
        presenter.loadTodaysItems(true)
    }

    companion object
}
