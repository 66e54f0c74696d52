/*
 * Shows each pupil as a card with avatar, name, a presence label and a coloured banner, all taken
 * from the pupil's draft code. Lists submitted to the ListAdapter are diffed with
 * PupilUiModel.DIFF_CALLBACK, so only changed rows are rebound. The userCanConfirm flag is read at
 * bind time to decide whether the code precedes the label name. Clicks go through a
 * RecipientChipViewClickListener built from this adapter and the bound item.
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
import be.garvevel.widget.chips.RecipientChipViewClickListener

class PresencePupilTabletAdapter(val listener: OnItemClickListener) :
    ListAdapter<PupilUiModel, PresencePupilTabletAdapter.ViewHolder>(PupilUiModel.DIFF_CALLBACK) {

    /**
     * Only read in onBindViewHolder: setting it has no effect on rows already on screen until they
     * are bound again.
     */
    var userCanConfirm: Boolean = false

    interface OnItemClickListener {
        fun onPupilClick(pupil: PupilUiModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutResId = R.layout.presence_card
        return ViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        AvatarHelper.setAvatarUrlPng(holder.avatar, item.avatarUrl)
        val color: String? = item.draftCode.color
        // With userCanConfirm true, a code "A" named "Absent" gives "A Absent"; with it false the
        // label is just "Absent".
        val text =
            if (userCanConfirm) item.draftCode.code + " " + item.draftCode.name else item.draftCode.name
        holder.presenceLabel.text = text
        // A missing or unknown color falls back to the default "present" color
        val textColor = when (color) {
            "yellow" -> ContextCompat.getColor(
                holder.itemView.context,
                R.color.presence_late_text
            )

            "red" -> ContextCompat.getColor(
                holder.itemView.context,
                R.color.presence_absent_text
            )

            "blue" -> ContextCompat.getColor(
                holder.itemView.context,
                R.color.presence_blue
            )

            "green" -> ContextCompat.getColor(
                holder.itemView.context,
                R.color.presence_present_font
            )

            else -> ContextCompat.getColor(holder.itemView.context, R.color.presence_present)
        }
        holder.presenceLabel.setTextColor(textColor)
        holder.name.text = item.nameBIN
        // The banner fill comes from the draft code itself, not from the colour table used for the
        // label above.
        holder.banner.setBackgroundColor(item.draftCode.getFillColor(holder.banner.context))
        // The listener is attached to the pupil view, not the whole item, and is rebuilt on every
        // bind so a recycled holder reports its current item.
        holder.pupil.setOnClickListener(RecipientChipViewClickListener(this, item))
    }

    /**
     * Views are looked up once per holder; an id missing from presence_card makes the non-null
     * property fail when the holder is created.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val pupil: View = itemView.findViewById<View>(R.id.pupil)
        val banner: View = itemView.findViewById<View>(R.id.banner)
        val avatar: ImageView = itemView.findViewById<ImageView>(R.id.person_photo)
        val presenceLabel: TextView = itemView.findViewById<TextView>(R.id.presence_presence)
        val name: TextView = itemView.findViewById<TextView>(R.id.presence_student_name)
    }
}
