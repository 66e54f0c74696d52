/*
 * Shows a list of SessionUiModel items as rows inflated from live_item_session. ListAdapter
 * compares each submitted list through SessionUiModel.DIFF_CALLBACK to decide which rows to
 * rebind. onCreateViewHolder builds a ViewHolder that looks up the row's views once.
 * onBindViewHolder then chooses an icon from the session type, fills in the title, date, owner and
 * avatar, and passes row clicks to the optional listener.
 */
package be.garvevel.mobile.modules.live

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import be.garvevel.extensions.toSvgUrl
import be.garvevel.mobile.R
import be.garvevel.mobile.managers.interfaces.ImageDownloader
import be.garvevel.mobile.modules.live.models.SessionType
import be.garvevel.mobile.modules.live.models.SessionUiModel
import be.garvevel.mobile.utils.AvatarHelper

class LiveSessionAdapter(
    private val imageDownloader: ImageDownloader,
    private val listener: OnItemClickListener?
) : ListAdapter<SessionUiModel, RecyclerView.ViewHolder>(SessionUiModel.DIFF_CALLBACK) {

    /**
     * Receives the clicked item together with that row's icon, title, date, owner and avatar
     * views, so the handler works with the exact views on screen.
     */
    interface OnItemClickListener {
        fun onItemClick(
            item: SessionUiModel,
            imgIcon: ImageView,
            txtTitle: TextView,
            txtDate: TextView,
            txtOwner: TextView,
            imgAvatar: ImageView
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.live_item_session, parent, false)
        // The downloader is handed to each holder, and onBindViewHolder reaches it through the
        // holder rather than through the adapter field.
        return ViewHolder(view, imageDownloader)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever returns ViewHolder, whatever
        // viewType is.
        val viewHolder = holder as ViewHolder
        val sessionUiModel = getItem(position)
        // PARENT_CONTACT uses a bundled drawable, while LIVE and UNKNOWN download a remote SVG
        // into the same ImageView.
        when (sessionUiModel.type) {
            SessionType.PARENT_CONTACT -> viewHolder.imgIcon.setImageResource(R.drawable.ic_calendar_and_clock)
            SessionType.LIVE, SessionType.UNKNOWN -> {
                // Sessions owned by the logged-in user get the blue play icon, others the green one
                val userType = sessionUiModel.ownerIsLoggedInUser
                val imageUrl = if (userType) "message_play_blue".toSvgUrl() else "message_play_green".toSvgUrl()
                viewHolder.imageDownloader.downloadURLIntoImageView(imageUrl, viewHolder.imgIcon)
            }
        }
        viewHolder.txtTitle.text = sessionUiModel.name
        // formattedDate needs a Context, and it takes it from the date view itself.
        viewHolder.txtDate.text = sessionUiModel.formattedDate(viewHolder.txtDate.context)
        viewHolder.txtOwner.text = sessionUiModel.ownerName
        AvatarHelper.setAvatarUrlPng(viewHolder.imgAvatar, sessionUiModel.ownerUserPictureUrl)
        // A fresh listener is set on every bind and replaces the one left from the recycled row,
        // so a tap reports the item from this bind. When listener is null, taps do nothing.
        viewHolder.itemView.setOnClickListener {
            listener?.onItemClick(
                sessionUiModel,
                viewHolder.imgIcon,
                viewHolder.txtTitle,
                viewHolder.txtDate,
                viewHolder.txtOwner,
                viewHolder.imgAvatar
            )
        }
    }

    /**
     * Lookups run once per holder. Each id must exist in the layout, or the null from findViewById
     * fails on assignment to the non-null property.
     */
    class ViewHolder(itemView: View, val imageDownloader: ImageDownloader) : RecyclerView.ViewHolder(itemView) {
        val imgIcon: ImageView = itemView.findViewById(R.id.imgIcon)
        val txtTitle: TextView = itemView.findViewById(R.id.txtTitle)
        val txtDate: TextView = itemView.findViewById(R.id.txtDate)
        val imgAvatar: ImageView = itemView.findViewById(R.id.imgAvatar)
        val txtOwner: TextView = itemView.findViewById(R.id.txtOwner)
    }
}
