/*
 * Shows a menu of dashboard items next to a ViewPager of their pages and keeps the two in step
 * both ways: selecting a menu item moves the pager, and changing pages marks the matching item
 * selected. onResume attaches the presenter, asks it to load items and registers for
 * "UPDATE_BADGE_COUNT" broadcasts, and onPause undoes these steps. The presenter delivers lists to
 * onDashboardItemsReceived. On the first delivery after a view is created, that method wires the
 * views. On later deliveries it replaces items only when their order, count or badge counts
 * differ. The listeners, the menu and the pager adapter all read the shared dashboardItems list,
 * and onDestroyView empties it so the next view is wired again.
 */
package be.garvevel.mobile.modules.dashboard

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import be.albatroz.utils.Android
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.callback.ModuleNavigation
import be.garvevel.mobile.dagger.appComponent
import be.garvevel.mobile.databinding.FragmentDashboardBinding
import be.garvevel.mobile.model.DashboardItem
import be.garvevel.mobile.modules.BaseFragment
import be.garvevel.mobile.modules.dashboard.changesequence.ChangeDashboardSequenceActivity
import be.garvevel.widget.dialogs.DialogHelper

class DashboardFragment : BaseFragment(), DashboardContract.View {
    private var _binding: FragmentDashboardBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws,
     * because _binding is null then.
     */
    private val binding get() = _binding!!
    private lateinit var dashboardMenuView: DashboardMenuView
    private lateinit var viewPager: ViewPager
    private lateinit var dashboardStatePagerAdapter: DashboardStatePagerAdapter

    lateinit var presenter: DashboardContract.Presenter

    private var moduleNavigation: ModuleNavigation? = null
    /**
     * An empty list marks "views not wired yet", and onDashboardItemsReceived checks for that
     * state.
     */
    private var dashboardItems: MutableList<DashboardItem> = mutableListOf()

    // Refreshes the badge counts when an "UPDATE_BADGE_COUNT" broadcast arrives
    private val mMessageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Registered only between onResume and onPause, so it runs while the presenter has this
        // view attached.
        override fun onReceive(context: Context, intent: Intent) {
            (presenter as DashboardPresenter).decorateWithBadgeCount(dashboardItems)
        }
    }

    private val onPageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            // Pager positions match list indexes because the pager adapter is built from this same
            // list.
            val item = dashboardItems.get(position)
            dashboardMenuView.setSelectedItem(item)
            dashboardMenuView.dashboardAdapter.notifyDataSetChanged()

            // On wide screens onDashboardItemsReceived sets the dashboard title instead, so the
            // module title is pushed only on narrow screens.
            if (!Application.getInstance().isWide) {
                moduleNavigation?.let { moduleNavigation ->
                    moduleNavigation.onModuleAttached(getString(item.title))
                }
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The nullable cast lets a null result through, and every later use of moduleNavigation
        // goes through a null check.
        moduleNavigation = setListener() as ModuleNavigation?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        val appComponent = appComponent()
        // The presenter is created here, before onResume attaches this view to it.
        presenter = appComponent.dashboardPresenter()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_fragment_dashboard, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDashboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDashboardItemsReceived(dashboardItems: List<DashboardItem>) {
        if (this.dashboardItems.isEmpty()) {
            // The lambda reads this.dashboardItems when it runs, so it still finds items after the
            // list is reassigned later.
            dashboardMenuView.setSelectionListener { dashboardItem: DashboardItem? ->
                viewPager.setCurrentItem(this.dashboardItems.indexOf(dashboardItem))
            }

            viewPager.addOnPageChangeListener(onPageChangeListener)
            // Copied so that the later writes by index change only this fragment's list, not the
            // list the presenter passed in.
            this.dashboardItems = dashboardItems.toMutableList()
            dashboardMenuView.setItems(this.dashboardItems)
            setFirstDashboardItemAsSelected()
            updateDashboardItemsInViewPager()

            // On wide screens the pages get padding, a margin and a background
            if (Application.getInstance().isWide) {
                val paddingInDP = 8f
                val paddingInPixels = Android.dpToPx(paddingInDP)
                // With clipToPadding off, neighbouring pages show inside the side padding. The
                // bottom padding stays 0.
                viewPager.clipToPadding = false
                viewPager.setPadding(paddingInPixels.toInt(), paddingInPixels.toInt(), paddingInPixels.toInt(), 0)
                val pageMarginInDp = 7f
                val pageMarginInPixels = Android.dpToPx(pageMarginInDp)
                viewPager.pageMargin = pageMarginInPixels.toInt()
                val context = context
                context?.let {
                    viewPager.setBackgroundColor(ContextCompat.getColor(context, R.color.grey_ef))
                }
            }

            if (Application.getInstance().isWide) {
                val anim = AnimationUtils.loadAnimation(context, R.anim.dashboard_menu_view_enter_animation)
                viewPager.animation = anim
                viewPager.animate()
                anim.start()
            }
        }

        // On the first delivery the list was just copied from the same input, so neither the order
        // check nor the badge check below finds a difference.
        if (this.dashboardItems.isNotEmpty()) {
            // Items came back in a different order: replace them position by position
            if (this.dashboardItems.isInAnotherOrderAs(dashboardItems)) {
                // When the item count changed, the stored lists are replaced whole instead.
                if (dashboardItems.size != this.dashboardItems.size) {
                    this.dashboardItems = dashboardItems.toMutableList()
                    dashboardMenuView.setItems(this.dashboardItems)
                } else {
                    // Same size, new order: each slot of the menu adapter's list and of this list
                    // is overwritten, and each menu row is refreshed on its own.
                    dashboardItems.forEachIndexed { index, dashboardItem ->
                        dashboardMenuView.dashboardAdapter.dashboardItems[index] = dashboardItem
                        dashboardMenuView.dashboardAdapter.notifyItemChanged(index)
                        this.dashboardItems[index] = dashboardItem
                    }
                }
                // The selection goes back to the first item, and the pager adapter is rebuilt so
                // the pages follow the new order.
                setFirstDashboardItemAsSelected()
                updateDashboardItemsInViewPager()
            }

            var differentBadges = false
            // After a reorder the two lists already hold the same items, so badges are compared
            // only when the names matched position by position. Example: stored A(2),B(0) and new
            // A(3),B(0) match by name, 2≠3 sets the flag, and only the menu is refreshed while the
            // pager is left as it is.
            if (!this.dashboardItems.isInAnotherOrderAs(dashboardItems)) {
                for ((index, dashboardItem) in this.dashboardItems.withIndex()) {
                    if (dashboardItem.badgeCount != dashboardItems[index].badgeCount) {
                        differentBadges = true
                        break
                    }
                }
            }

            if (differentBadges) {
                this.dashboardItems = dashboardItems.toMutableList()
                dashboardMenuView.setItems(this.dashboardItems)
            }
        }

        // On wide screens the toolbar shows the dashboard title after every delivery.
        if (Application.getInstance().isWide) {
            moduleNavigation?.setToolbarTitleDashboard()
        }
    }

    override fun onDestroyView() {
        // The pager belongs to the view being destroyed. The next first delivery adds the listener
        // again to the new pager.
        viewPager.removeOnPageChangeListener(onPageChangeListener)
        // Emptied so the next delivery sets up the new view again.
        dashboardItems = mutableListOf()
        super.onDestroyView()
        // Cleared after super, so the binding stays usable during teardown.
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.change_dashboard_sequence -> {
                val intent = Intent(activity, ChangeDashboardSequenceActivity::class.java)
                // ArrayList is Serializable, so the list travels as a Serializable extra.
                intent.putExtra("dashboardItems", ArrayList(dashboardItems))
                startActivity(intent)
            }
        }
        // The super result is returned even when the sequence item was handled.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        presenter.detachView()
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(mMessageReceiver)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The view is attached before loading, so results have a view to reach. Each resume
        // reloads, and the reloaded items go through the change checks in
        // onDashboardItemsReceived.
        presenter.attachView(this)
        (presenter as DashboardPresenter).loadDashboardItems()
        context?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(mMessageReceiver, IntentFilter("UPDATE_BADGE_COUNT"))
        }
        // Asks the activity to rebuild the options menu, which brings back this fragment's menu
        // entry.
        activity?.invalidateOptionsMenu()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The menu view sits inside an included layout, so it is taken from the nested binding.
        dashboardMenuView = binding.dashboardMenuView.dashboardMenuView
        viewPager = binding.viewPager
    }

    private fun setFirstDashboardItemAsSelected() {
        // An empty list leaves the current selection unchanged.
        if (dashboardItems.isNotEmpty()) {
            dashboardMenuView.setSelectedItem(dashboardItems[0])
        }
    }

    override fun showError(error: Throwable) {
        context?.let {
            DialogHelper.showBasicDialog(it, error)
        }
    }

    private fun updateDashboardItemsInViewPager() {
        val dashboardItems = dashboardItems
        // A fresh adapter is built on each call from the current list, using childFragmentManager
        // so the pages are child fragments of this one.
        dashboardStatePagerAdapter = DashboardStatePagerAdapter(dashboardItems, childFragmentManager)
        // Setting the limit to the item count keeps every page alive. For example, 5 items give a
        // limit of 5, so no page is rebuilt on swipe.
        viewPager.offscreenPageLimit = this.dashboardItems.size
        viewPager.adapter = dashboardStatePagerAdapter
    }

    companion object {
    }
}
