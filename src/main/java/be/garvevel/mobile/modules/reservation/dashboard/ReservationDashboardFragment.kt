/*
 * Shows the reservations section of the dashboard. The view model loads reservations; each list it
 * publishes is passed to replaceFragment, which fills the main_dashboard_reservations container
 * under a title with this fragment as listener, so that list's reload requests come back here as a
 * new fetch.
 */
package be.garvevel.mobile.modules.reservation.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import be.garvevel.mobile.R
import be.garvevel.mobile.common.SMSCEmptyState
import be.garvevel.mobile.modules.BaseMvvmFragment
import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.SMSCDashboardFragment
import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.SMSCDashboardItem
import be.garvevel.mobile.modules.dashboard.replaceFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseMvvmFragment::class)
class ReservationDashboardFragment : Hilt_ReservationDashboardFragment(), SMSCDashboardFragment.Listener {

    companion object

    /**
     * Scoped to the fragment, so the loaded list and the fetch started in the view model's init
     * outlive view recreation instead of repeating with it.
     */
    val viewModel: ReservationDashboardViewModel by viewModels()

    override val emptyState: SMSCEmptyState
        get() = SMSCEmptyState(
            R.drawable.ic_grey_reservations,
            getString(R.string.dashboard_empty_reservations),
            ""
        )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_dashboard_reservation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so a recreated view receives the latest list again and
        // rebuilds the dashboard list from it.
        viewModel.reservations.observe(viewLifecycleOwner) {
            replaceFragment(
                getString(R.string.dashboard_reservations_title),
                R.id.main_dashboard_reservations,
                it,
                this
            )
        }
        viewModel.networkError.observe(viewLifecycleOwner) {
            showNetworkError(it)
        }
    }

    override fun didTapItem(item: SMSCDashboardItem) {
        // Tapping a reservation has no action
    }

    /**
     * The result is not returned here; it arrives later through the reservations observer, or as a
     * network error.
     */
    override fun reloadItems() {
        viewModel.fetchReservations()
    }
}
