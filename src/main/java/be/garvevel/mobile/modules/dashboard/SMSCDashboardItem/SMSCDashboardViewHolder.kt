/*
 * Holds a row view together with its context and image downloader, so the adapter's bind code can
 * reach them for each row.
 */
package be.garvevel.mobile.modules.dashboard.SMSCDashboardItem

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import be.garvevel.mobile.core.ui.SMSCListItemView
import be.garvevel.mobile.managers.interfaces.ImageDownloader

class SMSCDashboardViewHolder(
    val view: SMSCListItemView,
    val context: Context,
    val imageDownloader: ImageDownloader
) :
    RecyclerView.ViewHolder(view) {

    /**
     * The item last bound to this row, set in onBindViewHolder.
     */
    var item: SMSCDashboardItem? = null
}
