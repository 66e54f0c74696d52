package be.garvevel.mobile.modules.dashboard

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.mobile.databinding.ListitemDashboardBinding
import be.garvevel.mobile.model.DashboardItem

/**
 * Holds the views of one dashboard menu row, taken from its binding: the badge text, the icon and
 * the selection indicator. It also holds the item the row shows, which is null until assigned.
 */
class DashboardItemViewHolder(binding: ListitemDashboardBinding) : RecyclerView.ViewHolder(binding.rootView) {
    var dashboardItem: DashboardItem? = null
    val textView: TextView = binding.cartBadge
    val imageView: AppCompatImageView = binding.imageView
    val selectionIndicator: View = binding.selectionIndicator
}
