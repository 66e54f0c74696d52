/*
 * Shows dashboard items as SMSCListItemView rows, each with one image style picked by the item's
 * imageViewType, a title, and an optional subtitle and footnote. Taps on a row go to the listener.
 * removeMessageItem deletes the row whose Message id matches. When that takes the list from
 * non-empty to empty, it calls lastItemRemoved. Assigning items does not notify the adapter, so
 * callers must notify it themselves.
 */
package be.garvevel.mobile.modules.dashboard.SMSCDashboardItem

import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import be.garvevel.mobile.core.ui.SMSCListItemView
import be.garvevel.mobile.managers.interfaces.ImageDownloader
import be.garvevel.mobile.model.messages.Message
import be.garvevel.mobile.modules.presence.ViewHelper
import be.garvevel.mobile.utils.AvatarHelper

/**
 * The downloader is passed to every view holder that onCreateViewHolder builds, so URL images in
 * bind code use it.
 */
class SMSCDashboardAdapter(val imageDownloader: ImageDownloader) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun didTapItem(item: SMSCDashboardItem)

        /**
         * Called only by removeMessageItem, and only when a removal empties a list that had items.
         */
        fun lastItemRemoved()
    }

    /**
     * This list is replaced whole, never edited in place; removals assign a new copy.
     */
    var items = emptyList<SMSCDashboardItem>()
    var listener: Listener? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns SMSCDashboardViewHolder.
        holder as SMSCDashboardViewHolder
        val item = items[position]
        holder.item = item
        item?.let {
            // All image views are hidden first, then each branch turns its own image view visible.
            holder.view.iconImageView.isVisible = false
            holder.view.textViewIcon.isVisible = false
            holder.view.userPictureCircleImageView.isVisible = false
            when (it.imageViewType) {
                ImageViewType.IMAGE_RESOURCE -> {
                    holder.view.iconImageView.setImageDrawable(ContextCompat.getDrawable(holder.context, it.dashboardImageResource ?: 0))
                    holder.view.iconImageView.isVisible = true
                }
                ImageViewType.IMAGE_URL -> {
                    it.dashboardImageURL?.let { imageUrl ->
                        holder.imageDownloader.downloadURLIntoImageView(imageUrl, holder.view.iconImageView)
                    }
                    holder.view.iconImageView.isVisible = true
                }
                ImageViewType.TEXTVIEW_IMAGE ->
                    {
                        holder.view.textViewIcon.isVisible = true
                        // The color is a resource id from TextViewImageData, resolved to a color
                        // and drawn as a circle behind the icon text.
                        holder.view.textViewIcon.background = ViewHelper.drawCircle(ContextCompat.getColor(holder.itemView.context, it.dashboardTextviewImage?.color ?: 0))
                        holder.view.textViewIcon.text = it.dashboardTextviewImage?.text
                    }
                ImageViewType.CIRCLE_IMAGE_VIEW -> {
                    holder.view.userPictureCircleImageView.isVisible = true
                    AvatarHelper.setAvatarUrlPng(holder.view.userPictureCircleImageView, it.dashboardImageURL)
                }
                else -> {
                    // NOP
                }
            }
            holder.view.titleTextView.text = it.dashboardTitle
            // A null subtitle and an empty one are treated alike: the view is hidden.
            if (!it.dashboardSubtitle.isNullOrEmpty()) {
                holder.view.subTitleTextView.isVisible = true
                holder.view.subTitleTextView.text = it.dashboardSubtitle
            } else {
                holder.view.subTitleTextView.isVisible = false
            }
            if (!it.dashboardFootnote.isNullOrEmpty()) {
                holder.view.footnoteTextView.isVisible = true
                holder.view.footnoteTextView.text = it.dashboardFootnote
            } else {
                holder.view.footnoteTextView.isVisible = false
            }

            // Only one view gets uppercased. With no footnote, the subtitle is uppercased; with a
            // footnote such as "2 new", the footnote is uppercased instead.
            if (it.dashboardFootnote.isNullOrEmpty()) holder.view.subTitleTextView.isAllCaps = true else holder.view.footnoteTextView.isAllCaps = true
            // isInvisible keeps the menu's space in the layout, unlike isVisible = false.
            holder.view.optionsMenu.isInvisible = true
        }

        // The listener is read when the tap happens, so one assigned after binding still receives
        // it.
        holder.itemView.setOnClickListener {
            item?.let { dashboardItem ->
                listener?.didTapItem(dashboardItem)
            }
        }
    }

    /**
     * Scans in order and removes only the first match; items that are not a Message are skipped by
     * the safe cast. For example, with items [A, msg 7, msg 9], calling with 9 removes index 2 and
     * notifies index 2. With no match, nothing changes and the listener is not called.
     */
    fun removeMessageItem(messageId: Long) {
        val size = items.size
        for (i in items.indices) {
            val message = items[i] as? Message
            if (message?.id == messageId) {
                items = items.toMutableList().apply { removeAt(i) }
                notifyItemRemoved(i)
                break
            }
        }
        val newSize = items.size
        // The size != 0 check stops an already-empty list from firing the callback, so it fires
        // only on the change to zero.
        if (size != 0 && newSize == 0) {
            listener?.lastItemRemoved()
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The row view is built in code, with no layout inflation.
        val view = SMSCListItemView(parent.context)
        return SMSCDashboardViewHolder(view, view.context, imageDownloader)
    }

    override fun getItemCount() = items.size
}
