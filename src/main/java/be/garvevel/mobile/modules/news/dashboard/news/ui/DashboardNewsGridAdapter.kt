/*
 * Binds featured news to grid cells, each showing an icon loaded through loadSvg from the item's
 * icon and dashboardImageResource, plus its dashboard title, and forwards every tap to the
 * listener. The fragment replaces messages and calls notifyDataSetChanged itself. A tap also
 * toggles selectedPosition, which affects a cell's selected state only when enableSelectedPosition
 * is true.
 */
package be.garvevel.mobile.modules.news.dashboard.news.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.extensions.loadSvg
import be.garvevel.mobile.databinding.GriditemNewsBinding
import be.garvevel.mobile.modules.news.models.News

class DashboardNewsGridAdapter(val enableSelectedPosition: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * -1 means no cell is selected.
     */
    var selectedPosition: Int = -1

    var messages: List<News> = listOf()
    var listener: DashboardNewsListener? = null

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DashboardNewsGridViewHolder(GriditemNewsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as DashboardNewsGridViewHolder) {
            val news = messages[position]
            news?.run {
                itemBinding.directoryItemIcon.loadSvg(this.icon, this.dashboardImageResource)
                itemBinding.directoryItemIcon.isVisible = true
                itemBinding.directoryItemLabel.text = this.dashboardTitle
            }

            itemView.setOnClickListener {
                // Tapping the selected item again clears the selection
                selectedPosition = if (selectedPosition != absoluteAdapterPosition) {
                    absoluteAdapterPosition
                } else {
                    -1
                }
                listener?.didTapItem(news)
            }

            if (enableSelectedPosition) {
                // Compares against the position being bound; when the flag is off, isSelected is
                // left untouched.
                itemView.isSelected = selectedPosition == position
            }
        }
    }
}
