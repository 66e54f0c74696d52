/*
 * Binds the non-featured news to SMSCListItemView rows, draws each one through renderNews and
 * forwards row taps to the listener. The fragment sets messages and listener and calls
 * notifyDataSetChanged. Rows are built in code rather than inflated, with a single view type.
 */
package be.garvevel.mobile.modules.news.dashboard.news.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.mobile.core.ui.SMSCListItemView
import be.garvevel.mobile.modules.news.adapters.renderNews
import be.garvevel.mobile.modules.news.models.News

class DashboardNewsListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var messages: List<News> = listOf()
    var listener: DashboardNewsListener? = null

    override fun getItemCount(): Int {
        return messages.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = SMSCListItemView(parent.context)
        return DashboardNewsListViewHolder(view, view.context)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as DashboardNewsListViewHolder) {
            val news = messages[position]
            news?.let { renderNews(this.view, it) }
            itemView.setOnClickListener {
                // The listener is read at tap time, so a listener set after binding still receives
                // the tap.
                listener?.didTapItem(news)
            }
        }
    }
}
