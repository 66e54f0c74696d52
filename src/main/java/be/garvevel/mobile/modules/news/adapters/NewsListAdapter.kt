/*
 * Renders news rows and holds the list behind them. renderNews fills a shared SMSCListItemView
 * from a News item. The adapter creates those views in code and tracks a selected position. Taps
 * move that mark, on wide layouts only, and then call mListener.
 */
package be.garvevel.mobile.modules.news.adapters

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.extensions.loadSvg
import be.garvevel.mobile.Application
import be.garvevel.mobile.core.ui.SMSCListItemView
import be.garvevel.mobile.modules.news.models.News

/**
 * Fills a list row with a news item: label as title, its category as subtitle, the localised date
 * as footnote, and the news icon.
 */
fun renderNews(view: SMSCListItemView, news: News) {
    // Each text line is hidden when null or empty, so missing parts take no space in the row.
    view.titleTextView.text = news.dashboardTitle
    view.titleTextView.visibility = if (news.dashboardTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    view.subTitleTextView.text = news.dashboardSubtitle
    view.subTitleTextView.visibility = if (news.dashboardSubtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    view.footnoteTextView.text = news.dashboardFootnote
    view.footnoteTextView.visibility = if (news.dashboardFootnote.isNullOrEmpty()) View.GONE else View.VISIBLE
    view.iconImageView.visibility = View.VISIBLE
    val icon = news.icon
    // Without an icon string the bundled resource is shown. Otherwise loadSvg gets the string,
    // with the same resource passed along.
    if (icon.isNullOrEmpty()) {
        view.iconImageView.setImageResource(news.iconResourceId)
    } else {
        view.iconImageView.loadSvg(icon, news.iconResourceId)
    }
    // The shared row view has an options menu that news rows hide.
    view.optionsMenu.visibility = View.GONE
}

/**
 * The plain (not highlighted) news items; on wide layouts the tapped row stays marked as selected
 * while its detail is shown beside the list.
 */
class NewsListAdapter(private val context: Context) : RecyclerView.Adapter<NewsListViewHolder>() {
    /**
     * Callers fill this list and must notify the adapter after changing it.
     */
    val mNewsList: MutableList<News> = ArrayList()
    /**
     * -1 marks no selected row.
     */
    var mSelectedPosition: Int = -1
    var mListener: ((News) -> Unit)? = null

    override fun getItemCount(): Int = mNewsList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsListViewHolder {
        val view = SMSCListItemView(context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return NewsListViewHolder(view)
    }

    override fun onBindViewHolder(holder: NewsListViewHolder, position: Int) {
        val news = mNewsList[position]
        renderNews(holder.view, news)
        // Rows are marked only on wide layouts; elsewhere every row gets a transparent background,
        // which also clears a reused view.
        val selected = Application.getInstance().isWide() && position == mSelectedPosition
        holder.itemView.isSelected = selected
        holder.itemView.setBackgroundColor(if (selected) Color.parseColor("#E3F2FD") else Color.TRANSPARENT)
        holder.itemView.setOnClickListener {
            // Highlight moves before the listener runs, so it reflects the new position even if
            // the listener replaces the screen.
            if (Application.getInstance().isWide()) {
                notifyItemChanged(mSelectedPosition)
                // adapterPosition is read at tap time, so it stays correct if rows moved after
                // this bind.
                mSelectedPosition = holder.adapterPosition
                notifyItemChanged(mSelectedPosition)
            }
            mListener?.invoke(news)
        }
    }
}
