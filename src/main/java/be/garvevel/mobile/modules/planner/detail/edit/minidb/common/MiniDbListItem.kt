/*
 * Describes one row of the mini-database browser. It holds a tree node's fields with its parent
 * link and selection flag, and a diff callback a list adapter can use to match and redraw rows.
 */
package be.garvevel.mobile.modules.planner.detail.edit.minidb.common

import androidx.recyclerview.widget.DiffUtil
import be.garvevel.mobile.modules.planner.data.MiniDBItemTree
import be.garvevel.mobile.modules.planner.data.MiniDbItemIdentifier

data class MiniDbListItem(
        val id: String,
        val platformId: Int,
        val title: String,
        val icon: String?,
        val children: List<MiniDBItemTree>,
        val parent: MiniDbListItem?,
        val isSelected: Boolean
) {
    /**
     * Selection is tracked by this platform-and-id key rather than by id alone.
     */
    val identifier = MiniDbItemIdentifier(platformId, id)

    companion object {
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<MiniDbListItem>() {
            // Rows match by id alone, ignoring platformId; contents compare every constructor
            // field, parent and children included, so toggling isSelected redraws the row.
            override fun areItemsTheSame(oldItem: MiniDbListItem, newItem: MiniDbListItem): Boolean = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: MiniDbListItem, newItem: MiniDbListItem): Boolean = oldItem == newItem
        }
    }
}
