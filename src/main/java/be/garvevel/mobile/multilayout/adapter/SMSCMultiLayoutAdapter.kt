/*
 * Shows a list of multi-layout items in a RecyclerView as either list rows or grid cards,
 * depending on viewMode. Both holder types are created here, and each is filled through the shared
 * setItem and clickableView methods. Taps are forwarded to listener along with the item that was
 * bound. Assigning items or viewMode does not refresh the list by itself, because no notify method
 * is called here.
 */
package be.garvevel.mobile.multilayout.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.mobile.core.ui.SMSCListItemView
import be.garvevel.mobile.databinding.GriditemDirectoryListingBinding
import be.garvevel.mobile.managers.interfaces.ImageDownloader
import be.garvevel.mobile.model.ViewMode
import be.garvevel.mobile.multilayout.SMSCMultiLayoutItem

class SMSCMultiLayoutAdapter(private val imageDownloader: ImageDownloader) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<SMSCMultiLayoutItem> = emptyList()
    var listener: Listener? = null
    var viewMode: ViewMode? = null

    //==============================================
    // Interface RecyclerView.Adapter
    //==============================================
    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The view type follows viewMode, so a change of viewMode makes existing holders be replaced
     * by holders of the new layout.
     */
    override fun getItemViewType(position: Int): Int {
        // A null viewMode counts as list (type 0), so list rows are the default until viewMode is
        // set to GRID.
        return if (viewMode == ViewMode.GRID) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val linearLayout = SMSCListItemView(parent.context)
        // Grid cells are inflated from a binding into parent with attachToRoot false, which leaves
        // attaching them to RecyclerView. List rows are built in code as an SMSCListItemView.
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> {
                SMSCMultiLayoutGridViewHolder(
                        itemBinding = GriditemDirectoryListingBinding.inflate(layoutInflater, parent, false),
                        context = linearLayout.context,
                        imageDownloader = imageDownloader
                )
            }
            else -> SMSCMultiLayoutListViewHolder(
                    linearLayout,
                    linearLayout.context,
                    imageDownloader
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because both holder types created above extend
        // SMSCMultiLayoutBaseViewHolder.
        val vh = holder as SMSCMultiLayoutBaseViewHolder
        val item = items[position]
        vh.setItem(item)
        // Binding sets a new listener each time, replacing the one from the item this recycled
        // view showed before. The item is captured at bind time, but listener is read only on tap,
        // so a listener set later still receives taps.
        vh.clickableView().setOnClickListener {
            listener?.didTapItem(item)
        }
    }

    //==============================================
    // Custom
    //==============================================
    interface Listener {
        fun didTapItem(item: SMSCMultiLayoutItem)
    }
}
