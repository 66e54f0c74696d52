/*
 * Renders quick search rows of three kinds, a header and two item kinds, in a RecyclerView fed
 * through ListAdapter's diffing. getItemViewType maps each item to a view type, and
 * onCreateViewHolder builds the matching holder. onBindViewHolder casts the holder back to that
 * type and fills it. Start view items show plain text, while search view items colour highlighted
 * text parts orange and mark deleted entries. Clicks and favourite actions go to the Listener
 * given at construction.
 */
package be.garvevel.mobile.modules.quicksearch

import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import be.garvevel.mobile.R
import be.garvevel.mobile.common.utils.Truss
import be.garvevel.mobile.databinding.ListitemQuicksearchHeaderBinding
import be.garvevel.mobile.databinding.ListitemQuicksearchItemBinding
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchItem
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchTextPart

class QuickSearchAdapter(private val listener: Listener): ListAdapter<QuickSearchAdapterItem, RecyclerView.ViewHolder>(
    QuickSearchAdapterItem.DIFF_CALLBACK) {

    /**
     * Must be assigned before the first view holder is created, or reading it throws. Each holder
     * keeps the config object it was built with.
     */
    lateinit var config: QuickSearchConfig

    override fun getItemViewType(position: Int): Int {
        // The when has no else branch, so it covers every subclass of the sealed item type.
        return when (val item = getItem(position)) {
            is QuickSearchStartViewHeader -> VIEW_TYPE_HEADER
            is StartViewItem, is SearchViewItem -> VIEW_TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                QuickSearchHeaderViewHolder(
                    ListitemQuicksearchHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    config
                )
            }
            VIEW_TYPE_ITEM -> {
                QuickSearchItemViewHolder(
                    ListitemQuicksearchItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    config
                )
            }
            else -> {
                // Only reachable with a view type that getItemViewType never returns.
                throw IllegalStateException("Unsupported ViewType: $viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is QuickSearchStartViewHeader -> {
                // This cast holds as long as getItemViewType and onCreateViewHolder agree on the
                // header view type.
                holder as QuickSearchHeaderViewHolder
                holder.itemBinding.title.text = item.title
            }
            is StartViewItem -> {
                holder as QuickSearchItemViewHolder
                holder.title.apply {
                    text = item.searchItem.getTitle(holder.itemView.context, holder.config)
                }
                holder.description.apply {
                    // Start view descriptions join the translated parts with no separator and no
                    // highlighting.
                    val theDescription = item.searchItem.description.joinToString(separator = "") { desc -> desc.translate(holder.itemView.context, holder.config) }
                    text = theDescription
                    // An empty description list hides the view rather than leaving a blank line.
                    isVisible = item.searchItem.description.isNotEmpty()
                }
                holder.setItem(item.searchItem, listener, item.isSelected, item.showDivider)
            }
            is SearchViewItem -> {
                holder as QuickSearchItemViewHolder
                holder.title.apply {
                    val isDeleted = item.searchItem.state.deleted.isDeleted

                    // Each highlighted part gets its own orange span, pushed before its text and
                    // popped after it, so only that part is coloured. For parts "Jo" (highlighted)
                    // and "hn", the title reads "John" with "Jo" in orange.
                    val titleWithSpans = Truss().apply {
                        item.searchItem.title.forEach { titlePart: QuickSearchTextPart ->
                            if (titlePart.isHighlighted) {
                                pushSpan(ForegroundColorSpan(ContextCompat.getColor(holder.itemView.context, R.color.orange)))
                                append(titlePart.translate(holder.itemView.context, holder.config))
                                popSpan()
                            } else {
                                append(titlePart.translate(holder.itemView.context, holder.config))
                            }
                        }

                        // Deleted items get a bullet and the deleted label appended in the error
                        // colour after the title text.
                        if(isDeleted) {
                            pushSpan(ForegroundColorSpan(ContextCompat.getColor(holder.itemView.context, R.color.color_error)))
                            append(" \u2022 ")
                            append(holder.itemView.context.getString(R.string.quickSearch_deleted))
                            popSpan()
                        }
                    }.build()

                    text = titleWithSpans
                }
                holder.description.apply {
                    // Uses the same highlighting as the title, but adds no deleted marker.
                    val descriptionWithSpans = Truss().apply {
                        item.searchItem.description.forEach { descriptionPart: QuickSearchTextPart ->
                            if (descriptionPart.isHighlighted) {
                                pushSpan(ForegroundColorSpan(ContextCompat.getColor(holder.itemView.context, R.color.orange)))
                                append(descriptionPart.translate(holder.itemView.context, holder.config))
                                popSpan()
                            } else {
                                append(descriptionPart.translate(holder.itemView.context, holder.config))
                            }
                        }
                    }.build()

                    text = descriptionWithSpans
                    isVisible = item.searchItem.description.isNotEmpty()
                }

                // Both item kinds finish with setItem, which hands over the listener together with
                // the selection and divider flags.
                holder.setItem(item.searchItem, listener, item.isSelected, item.showDivider)
            }
        }
    }

    companion object {
        /**
         * These are the values getItemViewType returns and onCreateViewHolder switches on.
         */
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_ITEM = 1
    }

    /**
     * Callbacks for a clicked item and for adding or removing it as a favourite.
     */
    interface Listener {
        fun onItemClicked(searchItem: QuickSearchItem)
        fun markAsFavourite(searchItem: QuickSearchItem)
        fun discardAsFavourite(searchItem: QuickSearchItem)
    }
}
