/*
 * Binds dashboard items into fixed-height icon cells with a badge and a selection indicator, and
 * reports taps through SelectionListener. Each bind writes the "resId,position" image tag that the
 * item animator parses. On phones the parent's width is shared among at most maxItems cells, and
 * on tablets each cell is 56dp wide.
 */
package be.garvevel.mobile.modules.dashboard

import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import be.albatroz.utils.Android
import be.garvevel.extensions.loadSvg
import be.garvevel.mobile.databinding.ListitemDashboardBinding
import be.garvevel.mobile.model.DashboardItem

class DashboardAdapter(val mode: Mode) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * maxItems caps how many cells share the parent's width in PHONE mode.
     */
    enum class Mode(val maxItems: Int) {
        PHONE(5),
        TABLET(DashboardItem.size())
    }

    interface SelectionListener {
        fun onSelection(dashboardItem: DashboardItem?)
    }

    var selectionListener: SelectionListener? = null
    var dashboardItems: MutableList<DashboardItem> = arrayListOf()
    var selectedDashboardItem: DashboardItem? = null

    override fun getItemCount() = dashboardItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ListitemDashboardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val params: LinearLayout.LayoutParams
        // For a parent 1000 px wide: 7 items give 1000/5 = 200 px each, and 4 items give 250 px
        // each.
        val width = if (mode == Mode.PHONE) {
            if (dashboardItems.size > mode.maxItems) {
                (parent.measuredWidth / mode.maxItems)
            } else {
                (parent.measuredWidth / dashboardItems.size)
            }
        } else {
            Android.dpToPx(56f).toInt()
        }
        val height = Android.dpToPx(56f).toInt()
        params = LinearLayout.LayoutParams(width, height)

        params.gravity = Gravity.CENTER
        binding.root.layoutParams = params
        return DashboardItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dashBoardItemViewHolder = holder as DashboardItemViewHolder
        val dashboardItem = dashboardItems[position]
        // Selection is matched by name, so another instance with the same name also counts as
        // selected.
        val isSelected = dashboardItem.name == selectedDashboardItem?.name
        dashBoardItemViewHolder.dashboardItem = dashboardItem

        val iconResId: Int = dashboardItem.icon
        val badgeCount = dashboardItem.badgeCount

        dashBoardItemViewHolder.imageView.loadSvg(dashboardItem.iconName, iconResId)
        dashBoardItemViewHolder.imageView.tag = "${iconResId},$position"

        // A zero badge holds "0" and is hidden, which the animator also treats as no badge.
        if (badgeCount == 0) {
            dashBoardItemViewHolder.textView.text = "0"
            if (dashBoardItemViewHolder.textView.visibility != View.GONE)
                dashBoardItemViewHolder.textView.visibility = View.GONE
        } else {

            // Counts above 99 show as "+99" in smaller 8sp text. Other counts show the number in
            // 10sp.
            if (badgeCount > 99) {
                dashBoardItemViewHolder.textView.text = "+99"
                dashBoardItemViewHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8f)

            } else {
                dashBoardItemViewHolder.textView.text = badgeCount.toString()
                dashBoardItemViewHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            }

            if (dashBoardItemViewHolder.textView.visibility != View.VISIBLE)
                dashBoardItemViewHolder.textView.visibility = View.VISIBLE

        }

        dashBoardItemViewHolder.selectionIndicator.visibility =
            if (isSelected) View.VISIBLE else View.INVISIBLE

        // Rebinding replaces the click listener, so each tap reports the item last bound to this
        // holder.
        dashBoardItemViewHolder.itemView.setOnClickListener {
            selectionListener?.onSelection(dashboardItem)
        }
    }
}
