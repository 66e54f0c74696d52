/*
 * Wraps a RecyclerView found among its inflated children. The adapter is built when the view is
 * constructed and attached to the list in onFinishInflate. From then on it is fed the items, the
 * selected block and a click callback from outside. Every setter redraws the whole list.
 */
package be.garvevel.mobile.modules.dashboard

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.model.DashboardItem

/**
 * The row (phone) or column (wide screens) of dashboard block icons with their badges; a tap
 * selects a block.
 */
class DashboardMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Created together with the view, before inflation ends, so values set on it before
     * onFinishInflate are kept and shown once the list is wired up.
     */
    val dashboardAdapter = DashboardAdapter(
        if (Application.getInstance().isWide) DashboardAdapter.Mode.TABLET else DashboardAdapter.Mode.PHONE
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            // Wide screens stack the icons vertically and phones scroll them sideways; the
            // adapter's mode above follows the same isWide flag.
            layoutManager = LinearLayoutManager(
                context,
                if (Application.getInstance().isWide) RecyclerView.VERTICAL else RecyclerView.HORIZONTAL,
                false
            )
            itemAnimator = DashBoardItemAnimator()
            adapter = dashboardAdapter
        }
    }

    fun setItems(dashboardItems: MutableList<DashboardItem>) {
        dashboardAdapter.dashboardItems = dashboardItems
        // The adapter gets no diff, so every row is rebound after a new list.
        dashboardAdapter.notifyDataSetChanged()
    }

    fun setSelectedItem(dashboardItem: DashboardItem?) {
        dashboardAdapter.selectedDashboardItem = dashboardItem
        // Rebinding every row lets both the previously selected row and the new one be redrawn;
        // null selects nothing.
        dashboardAdapter.notifyDataSetChanged()
    }

    /**
     * Wraps the Kotlin lambda in the adapter's listener interface; a later call replaces the
     * earlier listener.
     */
    fun setSelectionListener(listener: (DashboardItem?) -> Unit) {
        dashboardAdapter.selectionListener = object : DashboardAdapter.SelectionListener {
            override fun onSelection(dashboardItem: DashboardItem?) {
                listener(dashboardItem)
            }
        }
    }
}
