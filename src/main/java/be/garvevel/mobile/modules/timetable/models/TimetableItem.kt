/*
 * Models one timetable entry; DIFF_CALLBACK treats entries with equal id as the same row and
 * redraws when any field differs.
 */
package be.garvevel.mobile.modules.timetable.models

import androidx.recyclerview.widget.DiffUtil
import be.garvevel.mobile.Application

data class TimetableItem(
    val id: String,
    val name: String,
    val color: String,
    val icon: String,
    val url: String,
    val isVisible: Boolean,
    val attachment: Attachment?
) {
    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<TimetableItem> =
            object : DiffUtil.ItemCallback<TimetableItem>() {
                override fun areItemsTheSame(oldItem: TimetableItem, newItem: TimetableItem): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: TimetableItem, newItem: TimetableItem): Boolean {
                    return oldItem == newItem
                }
            }
    }

    fun fullUrl() =
        "https://${Application.getInstance().appComponent.sessionManager().session.account.domain}$url"
}
