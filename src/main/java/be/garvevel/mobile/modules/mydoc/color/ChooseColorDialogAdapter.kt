/*
 * Lists every MyDocFolderColors value as a row, in declaration order, showing its drawable and
 * localized display name. Each row is bound by position into mydocFolderColors, and tapping it
 * hands that value's newColorName to the listener.
 */
package be.garvevel.mobile.modules.mydoc.color

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import be.garvevel.mobile.R

class ChooseColorDialogAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  val mydocFolderColors = MyDocFolderColors.values().toList()
  /**
   * Stays null until the owner sets it; while it is null, taps do nothing.
   */
  var listener: Listener? = null

  interface Listener {
    fun didTapOnColor(color: String)
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    return ChooseColorDialogViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.listitem_mydoc_color, parent, false)
    )
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    val holder = holder as ChooseColorDialogViewHolder
    val mydocFolderColor = mydocFolderColors[position]
    mydocFolderColor?.let {
      holder.itemView.findViewById<ImageView>(R.id.mydoc_folder_icon)
          .setImageResource(mydocFolderColor.drawable)
      holder.itemView.findViewById<TextView>(R.id.mydoc_color_label)
          .text = holder.itemView.context.getString(mydocFolderColor.displayName)
    }
    // The click handler is set again on every bind, so a recycled row reports the colour now at
    // its position and not the one it showed before.
    holder.itemView.setOnClickListener { listener?.didTapOnColor(mydocFolderColor.newColorName) }
  }

  override fun getItemCount(): Int {
    return mydocFolderColors.size
  }
}
