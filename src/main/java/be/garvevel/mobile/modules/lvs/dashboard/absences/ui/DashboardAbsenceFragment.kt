/*
 * Shows the dashboard card of absences. The fragment takes an injected presenter and attaches to
 * it only while resumed, and it asks for a load once it is both resumed and visible. The presenter
 * answers through setData, hideSpinner and showError. setData passes the non-null entries to the
 * shared dashboard helper with this fragment as listener, so a reload request from there comes
 * back as a forced load.
 */
package be.garvevel.mobile.modules.lvs.dashboard.absences.ui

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
import be.garvevel.mobile.model.lvs.Absent
import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.SMSCDashboardFragment
import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.SMSCDashboardItem
import be.garvevel.mobile.modules.dashboard.replaceFragment
import be.garvevel.widget.dialogs.DialogHelper

class DashboardAbsenceFragment : Fragment(),
    DashboardAbsenceContract.View,
    SMSCDashboardFragment.Listener {

    /**
     * Obtained in onCreate from the app component, so it exists before onResume attaches the view.
     */
    private lateinit var mPresenter: DashboardAbsenceContract.Presenter
    /**
     * Set from setUserVisibleHint and true on wide screens whatever the hint says, so there the
     * card loads on resume without waiting for a visibility change.
     */
    private var isVisibleToUser: Boolean = false
    private lateinit var spinner: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter = appComponent().dashboardAbsencePresenter()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_dashboard_absence, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        spinner = view.findViewById(R.id.loadingView)
    }

    override fun onPause() {
        // The view is detached before pausing. A fetch still running is dropped then, and the
        // load on resume makes it again.
        mPresenter.detachView()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mPresenter.attachView(this)
        loadDataWhenVisible()
    }

    /**
     * Null entries are dropped before the list reaches the dashboard helper, which places it in
     * the absence container under the absences title.
     */
    override fun setData(data: List<Absent?>) {
        replaceFragment(getString(R.string.dashboard_absences_title),
                        R.id.main_dashboard_absence,
                        data.filterNotNull(),
                        this)
    }

    /**
     * The empty state shows only an icon and a title, with no description under it.
     */
    override val emptyState: SMSCEmptyState
        get() = SMSCEmptyState(icon = R.drawable.grey_absents,
                               title = getString(R.string.dashboard_empty_absences),
                               description = "")

    override fun hideSpinner() {
        spinner.visibility = View.GONE
    }

    override fun showError(throwable: Throwable) {
        spinner.visibility = View.GONE
        DialogHelper.showBasicDialog(context, throwable)
    }

    override fun setUserVisibleHint(isVisible: Boolean) {
        super.setUserVisibleHint(isVisible)
        isVisibleToUser = Application.getInstance().isWide() || isVisible
        loadDataWhenVisible()
    }

    /**
     * Called from both onResume and setUserVisibleHint, so the load runs on whichever of the two
     * comes last. The cast is needed because loadAbsences is declared only on the concrete
     * presenter. A non-forced load still returns early while the cache is fresh.
     */
    fun loadDataWhenVisible() {
        if (isVisibleToUser && isResumed) {
            (mPresenter as DashboardAbsencePresenter).loadAbsences(false)
        }
    }

    override fun didTapItem(item: SMSCDashboardItem) {
    }

    /**
     * Forces a fetch whatever the age of the last one.
     */
    override fun reloadItems() {
        (mPresenter as DashboardAbsencePresenter).loadAbsences(true)
    }

    companion object
}
