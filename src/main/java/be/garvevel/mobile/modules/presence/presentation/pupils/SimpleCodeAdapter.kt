/*
 * Lists presence codes as rows with a name, an optional code badge and a check mark on selected
 * rows, all styled by the code's colour. Whether the badge appears is fixed by showCodeIcon when
 * the adapter is constructed. Submitted lists are diffed with CodeUiModel.DIFF_CALLBACK. Each
 * row's click goes through a RecipientChipViewClickListener built from this adapter and its item.
 */
package be.garvevel.mobile.modules.presence.presentation.pupils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeVisible
import be.garvevel.mobile.R
import be.garvevel.mobile.model.presence.Presence
import be.garvevel.mobile.modules.presence.presentation.entities.CodeUiModel
import be.garvevel.widget.chips.RecipientChipViewClickListener

class SimpleCodeAdapter(
    val showCodeIcon: Boolean,
    val listener: OnItemClickListener
) :
    ListAdapter<CodeUiModel, SimpleCodeAdapter.ViewHolder>(CodeUiModel.DIFF_CALLBACK) {

    interface OnItemClickListener {
        fun onCodeClick(code: CodeUiModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutResId = R.layout.listitem_presence_simple_code
        return ViewHolder(LayoutInflater.from(parent.context).inflate(layoutResId, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.name.text = item.name
        // The badge is made visible again here because a recycled holder may have had it hidden.
        if (showCodeIcon) {
            holder.code.makeVisible()
            // An alias shows its parent's code; when parentCode is null the badge text is set to
            // null, which a TextView shows as empty.
            if (!item.isAlias) {
                holder.code.text = item.code
            } else {
                holder.code.text = item.parentCode?.code
            }
            // Badge text colour and its oval background are chosen from the same colour value, and
            // any colour not matched, including null, falls back to grey for both.
            holder.code.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    when {
                        item.color == Presence.COLOR_RED -> R.color.absents_red_text
                        item.color == Presence.COLOR_YELLOW -> R.color.absents_yellow_text
                        item.color == Presence.COLOR_GREEN -> R.color.absents_green_text
                        item.color == Presence.COLOR_BLUE -> R.color.absents_blue_text
                        else -> R.color.absents_grey_text
                    }
                )
            )
            holder.code.setBackgroundResource(
                when {
                    item.color == Presence.COLOR_RED -> R.drawable.oval_absents_red
                    item.color == Presence.COLOR_YELLOW -> R.drawable.oval_absents_yellow
                    item.color == Presence.COLOR_GREEN -> R.drawable.oval_absents_green
                    item.color == Presence.COLOR_BLUE -> R.drawable.oval_absents_blue
                    else -> R.drawable.oval_absents_grey
                }
            )
        } else {
            holder.code.makeGone()
        }
        // There is no else branch: a colour other than these four leaves the name's current text
        // colour as it was.
        when (item.color) {
            "yellow" -> holder.name.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.presences_btn_yellow_normal)
            )

            "red" -> holder.name.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.presences_btn_red_normal)
            )

            "blue" -> holder.name.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.presences_btn_blue_normal)
            )

            "green" -> holder.name.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.presences_btn_green_normal)
            )
        }
        // A selected row gets a check drawable in the end (right) slot, picked by colour; for any
        // other colour no drawable is set here.
        if (item.isSelected) {
            when (item.color) {
                "yellow" -> {
                    holder.name.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(
                            holder.itemView.context,
                            R.drawable.check2_white_on_yellow_circle
                        ),
                        null
                    )
                }

                "red" -> {
                    holder.name.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(
                            holder.itemView.context,
                            R.drawable.check2_white_on_red_circle
                        ),
                        null
                    )
                }

                "blue" -> {
                    holder.name.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(
                            holder.itemView.context,
                            R.drawable.check2_white_on_blue_circle
                        ),
                        null
                    )
                }

                "green" -> {
                    holder.name.setCompoundDrawablesWithIntrinsicBounds(
                        null,
                        null,
                        ContextCompat.getDrawable(
                            holder.itemView.context,
                            R.drawable.check2_white_on_green_circle
                        ),
                        null
                    )
                }
            }
        } else {
            // Unselected rows clear every compound drawable so a recycled view does not keep an
            // earlier row's check mark.
            holder.name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }
        // Unlike the pupil adapter, the click target here is the whole row.
        holder.itemView.setOnClickListener(RecipientChipViewClickListener(this, item))
    }

    /**
     * Caches the code badge and name views once per holder.
     */
    class ViewHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val code: TextView = itemView.findViewById(R.id.txtCode)
        val name: TextView = itemView.findViewById(R.id.txtName)

    }
}
