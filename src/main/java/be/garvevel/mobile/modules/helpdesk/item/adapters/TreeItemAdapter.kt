/*
 * Shows tree items in a RecyclerView, indents each row by its level and filters rows by name.
 * allTreeItems keeps the full list and filterTreeItems the shown subset. Item count and binding
 * read only filterTreeItems, so filling allTreeItems shows nothing until search refills the subset
 * and refreshes the whole list. Taps reach tapListener only for clickable items.
 */
package be.garvevel.mobile.modules.helpdesk.item.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import be.albatroz.utils.Android
import be.garvevel.extensions.loadSvg
import be.garvevel.mobile.R
import be.garvevel.mobile.common.interfaces.TreeItem
import be.garvevel.mobile.common.utils.StringUtils
import be.garvevel.mobile.model.helpdesk.HelpdeskItem
import be.garvevel.mobile.modules.helpdesk.item.viewholders.TreeItemViewHolder
import java.util.Locale

class TreeItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    var allTreeItems : MutableList<TreeItem> = mutableListOf()
    var filterTreeItems: MutableList<TreeItem> = mutableListOf()
    var tapListener: TapListener? = null

    override fun getItemCount() = filterTreeItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TreeItemViewHolder).bind(filterTreeItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TreeItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.listitem_tree_item, parent, false))
    }

    /**
     * Returns whether any item is shown. An empty or null query copies every item and returns true
     * even when allTreeItems is empty. Matching is a case-insensitive substring test on uppercase
     * text in the default locale, so "net" matches "Network".
     */
    fun search(query: String?): Boolean {
        var findSomething = false
        filterTreeItems = mutableListOf()
        if (StringUtils.isEmptyOrNull(query)) {
            filterTreeItems.addAll(allTreeItems)
            findSomething = true
        } else {
            for (item in allTreeItems) {
                if (item.name.uppercase(Locale.getDefault()).contains(query!!.uppercase(Locale.getDefault()))) {
                    filterTreeItems.add(item)
                    findSomething = true
                }
            }
        }
        notifyDataSetChanged()
        return findSomething
    }

    private fun TreeItemViewHolder.bind(treeItem: TreeItem) {
        nameTextView.text = treeItem.name
        // HelpdeskItem icons are loaded as SVG, and other items supply their own drawable.
        if (treeItem is HelpdeskItem) {
            imageView.loadSvg(treeItem.icon)
        } else {
            imageView.setImageDrawable(treeItem.getImage(itemView.context))
        }

        // Non-clickable rows are drawn on grey to set them apart from white clickable ones.
        itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, if (treeItem.isClickable) R.color.white else R.color.grey_ee))
        val dp = Android.dpToPx(15f).toInt()
        // Left padding is level times 15dp, so a level 2 item is indented by 30dp.
        containerLinearLayout.setPadding(treeItem.level * dp, 0, 0, 0)

        if(treeItem.isClickable) {
            itemView.setOnClickListener {
                tapListener?.onTap(treeItem)
            }
        } else {
            // Holders are recycled, so the listener must be cleared, or a row reused for a
            // non-clickable item would keep the handler of the clickable item it showed before.
            itemView.setOnClickListener(null)
        }
    }

    interface TapListener {
        fun onTap(item: TreeItem)
    }
}
