/*
 * Lists pupils in a RecyclerView, each row showing the avatar, the name and the pupil's draft code
 * rather than the saved one. Submitted lists are diffed with PupilUiModel.DIFF_CALLBACK, and a row
 * click passes that row's pupil to the listener.
 */
package be.garvevel.mobile.modules.presence.presentation.pupils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.presence.presentation.entities.PupilUiModel
import be.garvevel.mobile.utils.AvatarHelper
import be.garvevel.widget.PresenceCodeTextView

class PresencePupilPhoneAdapter( val listener: OnItemClickListener) :
    ListAdapter<PupilUiModel, RecyclerView.ViewHolder>(PupilUiModel.DIFF_CALLBACK) {
    /**
     * Decides whether code text is shown. It is read only in onBindViewHolder, so changing it
     * affects rows only when they are bound again.
     */
    var userCanConfirm = false

    interface OnItemClickListener {
        fun onPupilClick(data: PupilUiModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.listitem_presence, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val pupil = getItem(position)
        AvatarHelper.setAvatarUrlPng(viewHolder.avatar, pupil.avatarUrl)
        val draftCode = pupil.draftCode
        val presence = draftCode.color
        viewHolder.presenceLabel.text = draftCode.name
        // Maps the draft code's color name to a text color. For example, "yellow" picks
        // presence_late_text, and any name not listed uses presence_present.
        viewHolder.presenceLabel.setTextColor(
            when (presence) {
                "red" -> ContextCompat.getColor(viewHolder.itemView.context, R.color.presence_absent_text)
                "green" -> ContextCompat.getColor(viewHolder.itemView.context, R.color.presence_present_font)
                "yellow" -> ContextCompat.getColor(viewHolder.itemView.context, R.color.presence_late_text)
                "blue" -> ContextCompat.getColor(viewHolder.itemView.context, R.color.presence_blue)
                else -> ContextCompat.getColor(viewHolder.itemView.context, R.color.presence_present)
            }
        )
        viewHolder.name.text = pupil.nameBIN
        val code = viewHolder.code
        // Without confirm rights the code text is cleared, but the fill color below is still
        // applied.
        if (userCanConfirm) {
            code.text = draftCode.code
        } else {
            code.text = ""
        }
        code.setBackgroundColor(draftCode.getFillColor(code.context))
        // The click listener is set again on every bind, so a recycled row reports the pupil now
        // bound to it.
        viewHolder.itemView.setOnClickListener { listener.onPupilClick(pupil) }
    }

    /**
     * Looks up the row's views once, when the holder is created, instead of on every bind.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = view.findViewById(R.id.presence_image)
        val presenceLabel: TextView = view.findViewById(R.id.presence_presence)
        val name: TextView = view.findViewById(R.id.presence_student_name)
        val code: PresenceCodeTextView = view.findViewById(R.id.presence_item_code)
    }
}
