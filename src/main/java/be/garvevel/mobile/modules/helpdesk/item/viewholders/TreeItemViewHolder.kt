/*
 * Holds the image, name and container views of one tree item row. Each view is looked up on first
 * access and then kept, so later binds of a recycled holder skip findViewById.
 */
package be.garvevel.mobile.modules.helpdesk.item.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.mobile.R

class TreeItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageView: ImageView by lazy { itemView.findViewById(R.id.imageView) }
    val nameTextView: TextView by lazy { itemView.findViewById(R.id.nameTextView) }
    val containerLinearLayout: LinearLayout by lazy { itemView.findViewById(R.id.containerLinearLayout) }

}
