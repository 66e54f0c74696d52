/*
 * Fills a grid card with one item's icon and title and exposes the card as the tap target. The
 * icon is a local drawable when the item has no icon URL, and a download otherwise.
 */
package be.garvevel.mobile.multilayout.adapter

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import be.garvevel.mobile.databinding.GriditemDirectoryListingBinding
import be.garvevel.mobile.managers.interfaces.ImageDownloader
import be.garvevel.mobile.multilayout.SMSCMultiLayoutItem

class SMSCMultiLayoutGridViewHolder(val itemBinding: GriditemDirectoryListingBinding, private val context: Context, private val imageDownloader: ImageDownloader) : SMSCMultiLayoutBaseViewHolder(itemBinding.root) {
    private var item: SMSCMultiLayoutItem? = null

    //=========================================================
    // Implementation SMSCMultiLayoutBaseViewHolder
    //=========================================================
    override fun clickableView(): View {
        return itemBinding.card
    }

    /**
     * A null item is stored but leaves the views as they are, so a recycled card keeps showing the
     * previous item's content.
     */
    override fun setItem(item: SMSCMultiLayoutItem?) {
        this.item = item
        item?.let { item ->
            val iconUrl = item.multiLayoutItemIconUrl
            // A null or empty URL takes the local drawable for multiLayoutItemIconId. Any other
            // URL goes to the downloader, which also receives that id.
            if (iconUrl == null || iconUrl.isEmpty()) {
                itemBinding.directoryItemIcon.setImageDrawable(ContextCompat.getDrawable(context, item.multiLayoutItemIconId))
            } else {
                imageDownloader.downloadURLIntoImageView(iconUrl, itemBinding.directoryItemIcon, item.multiLayoutItemIconId)
            }
            itemBinding.directoryItemLabel.text = item.multiLayoutItemTitle
        }
    }
}
