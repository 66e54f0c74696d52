/*
 * Binds one quick-search result row to its views. It shows either a rounded avatar image or an SVG
 * icon, depending on the item's graphic type. It shows a favourite star whose click reports to the
 * listener, and in multi-select mode a checkbox that also reports the item. setItem sets every
 * view's visibility and replaces every click and check listener on each call, so a recycled holder
 * never keeps a previous item's state. The config passed at construction decides the multi-select
 * layout for every item this holder binds.
 */
package be.garvevel.mobile.modules.quicksearch

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.extensions.dpToPx
import be.garvevel.extensions.loadSvg
import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeInvisible
import be.garvevel.extensions.makeVisible
import be.garvevel.mobile.databinding.ListitemQuicksearchItemBinding
import be.garvevel.mobile.utils.AvatarHelper
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchGraphicType
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchItem
import com.google.android.material.checkbox.MaterialCheckBox

class QuickSearchItemViewHolder(
    val itemBinding: ListitemQuicksearchItemBinding,
    val config: QuickSearchConfig,
) : RecyclerView.ViewHolder(itemBinding.root) {

    val title: TextView = itemBinding.title
    val description: TextView = itemBinding.description
    val icon: ImageView = itemBinding.icon
    val avatar: ImageView = itemBinding.avatar
    val btnFavourite: ImageView = itemBinding.btnFavourite
    val checkBoxMultiSelect: MaterialCheckBox = itemBinding.checkBoxMultiSelect

    fun setItem(
        searchItem: QuickSearchItem,
        listener: QuickSearchAdapter.Listener,
        isChecked: Boolean,
        showDivider: Boolean
    ) {
        // At most one of icon and avatar is visible. UNKNOWN hides both, so a reused row cannot
        // show the previous item's graphic.
        when (searchItem.graphic.typeAsEnum) {
            QuickSearchGraphicType.IMAGE -> {
                icon.makeGone()
                AvatarHelper.setAvatarUrlPngRounded(avatar, searchItem.graphic.valueForcedResolution())
                avatar.makeVisible()
            }

            QuickSearchGraphicType.ICON -> {
                avatar.makeGone()
                icon.loadSvg(searchItem.graphic.value)
                icon.makeVisible()
            }

            QuickSearchGraphicType.UNKNOWN -> {
                icon.makeGone()
                avatar.makeGone()
            }
        }

        // The star is shown only for items that can be favourited. Its click handler is replaced
        // on each bind so it acts on the current searchItem.
        if (searchItem.state.favourite.isFavourable) {
            btnFavourite.makeVisible()
            // A favoured item shows the filled star and its click asks the listener to discard it.
            // Otherwise the outline star is shown and a click marks the item as favourite.
            if (searchItem.state.favourite.isFavoured) {
                btnFavourite.loadSvg("star_green")
                btnFavourite.setOnClickListener {
                    listener.discardAsFavourite(searchItem)
                }
            } else {
                btnFavourite.loadSvg("star_green_outline")
                btnFavourite.setOnClickListener {
                    listener.markAsFavourite(searchItem)
                }
            }
        } else {
            btnFavourite.makeGone()
        }

        // The old listener is removed before isChecked is set, so this programmatic change does
        // not call onItemClicked with a stale item.
        checkBoxMultiSelect.setOnCheckedChangeListener(null)
        // With the checkbox shown, the divider's start margin is 96dp. Without it, the margin is
        // 56dp.
        if (config.multiSelect) {
            checkBoxMultiSelect.makeVisible()
            checkBoxMultiSelect.isChecked = isChecked
            // Toggling the checkbox and tapping the row both call onItemClicked, so the listener
            // handles selection the same way for either.
            checkBoxMultiSelect.setOnCheckedChangeListener { _, _ ->
                listener.onItemClicked(searchItem)
            }
            (itemBinding.divider.layoutParams as ViewGroup.MarginLayoutParams?)?.marginStart =
                96.dpToPx(itemView.context)
        } else {
            checkBoxMultiSelect.makeGone()
            (itemBinding.divider.layoutParams as ViewGroup.MarginLayoutParams?)?.marginStart =
                56.dpToPx(itemView.context)
        }

        if (showDivider) {
            itemBinding.divider.makeVisible()
        } else {
            itemBinding.divider.makeInvisible()
        }

        itemView.setOnClickListener {
            listener.onItemClicked(searchItem)
        }
    }
}
