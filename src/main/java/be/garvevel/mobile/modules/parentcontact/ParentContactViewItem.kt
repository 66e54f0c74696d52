/*
 * Base type for parent-contact list rows, with the DiffUtil callback a list adapter uses to match
 * rows across updates and compare their contents.
 */
package be.garvevel.mobile.modules.parentcontact

import androidx.recyclerview.widget.DiffUtil

sealed class ParentContactViewItem {
    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<ParentContactViewItem> =
            object : DiffUtil.ItemCallback<ParentContactViewItem>() {
                override fun areContentsTheSame(oldItem: ParentContactViewItem, newItem: ParentContactViewItem): Boolean =
                    oldItem == newItem

                // Session rows match by their item's id, so a changed session updates in place,
                // while any two CreateEdit values count as the same row.
                override fun areItemsTheSame(oldItem: ParentContactViewItem, newItem: ParentContactViewItem): Boolean =
                    when (oldItem) {
                        is Session -> newItem is Session && oldItem.item.id == newItem.item.id
                        is CreateEdit -> newItem is CreateEdit
                    }
            }
    }
}
