/*
 * Fills an SMSCListItemView row with an item's icon, title and optional subtitle, and the whole
 * row is the tap target. Because rows are recycled, each bind sets the visibility of every
 * optional view again, so nothing carries over from the item shown before.
 */
package be.garvevel.mobile.multilayout.adapter

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import be.garvevel.mobile.core.ui.SMSCListItemView
import be.garvevel.mobile.managers.interfaces.ImageDownloader
import be.garvevel.mobile.multilayout.SMSCMultiLayoutItem

class SMSCMultiLayoutListViewHolder(private val view: SMSCListItemView, private val context: Context, private val imageDownloader: ImageDownloader) : SMSCMultiLayoutBaseViewHolder(view) {

    private var item: SMSCMultiLayoutItem? = null

    //=========================================================
    // Implementation SMSCMultiLayoutBaseViewHolder
    //=========================================================
    override fun clickableView(): View {
        return view
    }

    /**
     * A null item is stored but changes no views, so the row keeps its previous content.
     */
    override fun setItem(item: SMSCMultiLayoutItem?) {
        this.item = item
        item?.let { item ->
            val iconUrl = item.multiLayoutItemIconUrl
            if (iconUrl == null || iconUrl.isEmpty()) {
                view.iconImageView.setImageDrawable(ContextCompat.getDrawable(context, item.multiLayoutItemIconId))
            } else {
                imageDownloader.downloadURLIntoImageView(iconUrl, view.iconImageView, item.multiLayoutItemIconId)
            }
            view.iconImageView.visibility = View.VISIBLE
            view.titleTextView.text = item.multiLayoutItemTitle
            // An empty or null description hides the subtitle with GONE, so it takes up no space
            // in the row.
            if (!item.multiLayoutItemDescription.isNullOrEmpty()) {
                view.subTitleTextView.visibility = View.VISIBLE
                view.subTitleTextView.text = item.multiLayoutItemDescription
            } else {
                view.subTitleTextView.visibility = View.GONE
            }
            // INVISIBLE keeps the menu's space in the row, unlike GONE, so titles stay aligned
            // between rows.
            view.optionsMenu.visibility = View.INVISIBLE
        }
    }
}
