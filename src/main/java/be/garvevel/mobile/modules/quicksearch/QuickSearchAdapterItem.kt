/*
 * Defines the sealed base for quick search list rows and the diff callback the adapter uses to
 * match rows between list updates.
 */
package be.garvevel.mobile.modules.quicksearch

import androidx.recyclerview.widget.DiffUtil

sealed class QuickSearchAdapterItem {

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<QuickSearchAdapterItem>() {
            override fun areItemsTheSame(
                oldItem: QuickSearchAdapterItem,
                newItem: QuickSearchAdapterItem
            ): Boolean {
                // Same kind of item with the same title or identifier
                return when (oldItem) {
                    is QuickSearchStartViewHeader -> {
                        // Items of different kinds are never the same. Headers match by title, and
                        // both item kinds match by searchItem.identifier.
                        newItem is QuickSearchStartViewHeader && oldItem.title == newItem.title
                    }
                    is StartViewItem -> {
                        newItem is StartViewItem && oldItem.searchItem.identifier == newItem.searchItem.identifier
                    }
                    is SearchViewItem -> {
                        newItem is SearchViewItem && oldItem.searchItem.identifier == newItem.searchItem.identifier
                    }
                }
            }

            // Relies on the subclasses' equals. A subclass that does not override it only matches
            // the same instance, so every update rebinds it.
            override fun areContentsTheSame(
                oldItem: QuickSearchAdapterItem,
                newItem: QuickSearchAdapterItem
            ): Boolean {
                // Check if the contents of the items have changed
                return oldItem == newItem
            }
        }
    }
}
