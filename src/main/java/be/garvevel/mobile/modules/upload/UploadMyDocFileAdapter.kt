/*
 * Shows MyDocFile entries as rows with a title and an icon, and passes row taps to the listener
 * given at construction. Callers assign items directly; assigning does not redraw anything by
 * itself, so a notify call must follow it.
 */
package be.garvevel.mobile.modules.upload

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.extensions.loadSvg
import be.garvevel.mobile.R
import be.garvevel.mobile.network.services.MyDocFile
import be.garvevel.mobile.utils.IconHelper

class UploadMyDocFileAdapter(val listener: OnItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: List<MyDocFile> = emptyList()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        val viewHolder = holder as ViewHolder
        val item = items[position]

        viewHolder.txtTitle.text = item.text

        // Strips the prefix and size suffix from classes to get an SVG icon name, for example
        // "smsc-svg--folder--24" becomes "folder".
        val identifier = item.classes.replace("smsc-svg--", "").replace("--24", "")

        if (identifier.isNotBlank()) {
            viewHolder.imgIconLeft.loadSvg(identifier)
        } else {
            viewHolder.imgIconLeft.setImageDrawable(IconHelper.getIconByFileName(viewHolder.imgIconLeft.context, item.text))
        }

        // The click listener is set again on each bind because row views are recycled, so it
        // captures the item at this position.
        holder.itemView.setOnClickListener {
            listener.onItemClicked(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_upload_my_doc_file, parent, false)
        return ViewHolder(view)
    }

    interface OnItemClickListener {
        fun onItemClicked(item: MyDocFile)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imgIconLeft: ImageView = itemView.findViewById(R.id.imgIconLeft)
        val txtTitle: TextView = itemView.findViewById(R.id.txtTitle)
    }
}
