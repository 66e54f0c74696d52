package be.garvevel.mobile.modules.news.adapters

import androidx.recyclerview.widget.RecyclerView
import be.garvevel.mobile.core.ui.SMSCListItemView

/**
 * One row of the news list: the shared list item view that renderNews fills.
 */
class NewsListViewHolder(val view: SMSCListItemView) : RecyclerView.ViewHolder(view)
