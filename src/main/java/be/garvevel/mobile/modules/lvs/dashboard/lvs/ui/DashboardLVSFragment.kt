/*
 * Shows a dashboard card of pupil notes. The fragment gets its presenter from the app component
 * and attaches to it only between onResume and onPause. It asks the presenter for notes once the
 * fragment is both resumed and visible. The presenter pushes notes back through setData, which
 * hands them to a shared dashboard fragment with this as the listener. That listener routes
 * reloads and taps back to the presenter, and a tapped note's details open in a separate activity.
 */
package be.garvevel.mobile.modules.lvs.dashboard.lvs.ui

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
import be.garvevel.mobile.model.lvs.Item
import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.SMSCDashboardFragment
import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.SMSCDashboardItem
import be.garvevel.mobile.modules.dashboard.replaceFragment
import be.garvevel.mobile.modules.lvs.activities.LvsItemDetailActivity
import be.garvevel.mobile.modules.lvs.dashboard.lvs.PupilNote
import be.garvevel.widget.dialogs.DialogHelper

class DashboardLVSFragment : Fragment(), DashboardLVSContract.View, SMSCDashboardFragment.Listener {

    companion object {
        fun newInstance(): DashboardLVSFragment {
            return DashboardLVSFragment().apply { arguments = Bundle() }
        }
    }

    /**
     * Set from setUserVisibleHint; on wide layouts it is forced true, so the fragment counts as
     * visible whatever hint it gets.
     */
    private var isVisibleToUser: Boolean = false
    private lateinit var presenter: DashboardLVSContract.Presenter
    private lateinit var spinner: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = appComponent().dashboardLVSPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dashboard_lvs, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned here, because hideSpinner and showError use it and a lateinit read
        // before view creation throws.
        spinner = view.findViewById(R.id.loadingView)
    }

    override fun onPause() {
        presenter.detachView()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
        loadDataWhenVisible()
    }

    private fun loadDataWhenVisible() {
        // Both onResume and setUserVisibleHint call this, so the load runs on whichever of the two
        // arrives second. The unforced flag lets the presenter skip it while its cache is still
        // fresh.
        if (isVisibleToUser && isResumed) {
            presenter.loadPupilNotes(false)
        }
    }

    override fun setData(data: List<PupilNote>) {
        // The shared dashboard fragment gets this fragment as its listener, which is how reloads,
        // taps and the empty state come back here.
        replaceFragment(getString(R.string.dashboard_lvs_title), R.id.main_dashboard_lvs, data, this)
    }

    override fun setUserVisibleHint(visibleToUser: Boolean) {
        super.setUserVisibleHint(visibleToUser)
        this.isVisibleToUser = Application.getInstance().isWide || visibleToUser
        loadDataWhenVisible()
    }

    override fun reloadItems() {
        // Forced, so the presenter fetches even when its last fetch time has not expired.
        presenter.loadPupilNotes(true)
    }

    override val emptyState: SMSCEmptyState get() = SMSCEmptyState(R.drawable.ic_grey_lvs_84x84, getString(R.string.dashboard_empty_lvs), "")

    override fun didTapItem(item: SMSCDashboardItem) {
        // Tapped items come from the list passed to setData, so the cast relies on every item
        // being a PupilNote.
        presenter.loadDetailsOfItem(item as PupilNote)
    }

    override fun showDetailsOfItem(item: Item?) {
        startActivity(LvsItemDetailActivity.newIntent(context, item))
    }

    override fun showError(throwable: Throwable) {
        // Hides the spinner first, so a failed load does not leave it showing under the dialog.
        hideSpinner()
        DialogHelper.showBasicDialog(context, throwable)
    }

    override fun hideSpinner() {
        spinner.visibility = View.GONE
    }

}
