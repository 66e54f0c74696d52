/*
 * Lets the user reorder the dashboard items by dragging and then saves the new order. onCreate
 * reads the item list from the launching intent and hands that same list to the adapter. It wraps
 * the adapter in an ItemTouchHelper callback and attaches the helper to the RecyclerView. The
 * adapter calls onStartDrag when a row's handle is touched, and the helper's moves then reorder
 * the shared list inside the adapter. Saving walks that list in its current order, stores each
 * item with a 1-based position, logs an analytics event and closes the screen.
 */
package be.garvevel.mobile.modules.dashboard.changesequence

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.common.views.recyclerview.SMSCListDivider
import be.garvevel.mobile.core.interfaces.SharedPreferencesManager
import be.garvevel.mobile.model.DashboardItem
import be.garvevel.mobile.modules.BaseActivity

class ChangeDashboardSequenceActivity : BaseActivity(), OnStartDragListener {

    lateinit var viewAdapter: ChangeDashboardSequenceAdapter

    lateinit var viewManager: RecyclerView.LayoutManager

    lateinit var itemTouchHelper: ItemTouchHelper

    lateinit var dashboardItems: List<DashboardItem>

    lateinit var sharedPreferencesManager: SharedPreferencesManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a restart after process death, all setup below is skipped, so the lateinit fields are
        // assigned only on a normal start.
        if (restartingAfterProcessDeath) return
        setContentView(R.layout.activity_change_dashboard_sequence)
        sharedPreferencesManager = Application.getInstance().appComponent.sharedPreferencesManager()
        setSupportActionBar(actionBarToolbar)
        setDefaultUpNavigation(false)
        supportActionBar?.title = getString(R.string.start_order)

        viewManager = LinearLayoutManager(this)
        dashboardItems = intent.getSerializableExtra("dashboardItems") as ArrayList<DashboardItem>

        // The adapter gets the same list instance, so the swaps it makes while dragging reorder
        // exactly what the save action later walks.
        viewAdapter = ChangeDashboardSequenceAdapter(dashboardItems, this@ChangeDashboardSequenceActivity)
        val callback = SimpleItemTouchHelperCallback(viewAdapter)
        itemTouchHelper = ItemTouchHelper(callback)

        findViewById<RecyclerView>(R.id.change_dashboard_sequence_recycler_view).apply {
            addItemDecoration(SMSCListDivider(context))
            layoutManager = viewManager
            adapter = viewAdapter
            // Attaching the helper lets it report drags back to the adapter through the callback
            // built on it.
            itemTouchHelper.attachToRecyclerView(this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_activity_change_dashboard_sequence, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.save_dashboard_sequence -> {
                // Positions are stored starting at 1, so the first row is saved with 1 and the
                // third row with 3.
                dashboardItems.forEachIndexed { index, dashboardItem ->
                    sharedPreferencesManager.saveDashboardItem(dashboardItem, index + 1)
                }
                Application.getInstance().appComponent.analytics().logEvent("DASHBOARD_ORDER_CHANGED")
                finish()
            }
        }
        // The save branch does not return early, so the selected item still reaches the superclass
        // after finish() has been called.
        return super.onOptionsItemSelected(item)
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        // The adapter invokes this on ACTION_DOWN of the reorder handle, so a drag starts
        // immediately rather than waiting for a long press.
        itemTouchHelper.startDrag(viewHolder)
    }
}
