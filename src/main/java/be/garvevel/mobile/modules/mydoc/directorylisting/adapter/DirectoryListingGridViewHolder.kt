/*
 * Binds one directory listing item into a grid card. Default folders (recent, favourites, trash)
 * get a fixed icon and label and hide the multiselect icons. Files and user folders get an icon
 * from IconHelper, their own name, and visible multiselect icons. The card is the view the adapter
 * attaches click listeners to. Selection visuals change through setActivated and setSelectable,
 * which show the selected or unselected marker.
 */
package be.garvevel.mobile.modules.mydoc.directorylisting.adapter

import android.graphics.Color
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import be.garvevel.mobile.R
import be.garvevel.mobile.databinding.GriditemDirectoryListingBinding
import be.garvevel.mobile.model.FolderType
import be.garvevel.mobile.model.mydoc.DirectoryItemType
import be.garvevel.mobile.model.mydoc.DirectoryListingFile
import be.garvevel.mobile.model.mydoc.DirectoryListingFolder
import be.garvevel.mobile.model.mydoc.DirectoryListingItem
import be.garvevel.mobile.utils.IconHelper
import com.bignerdranch.android.multiselector.MultiSelector

class DirectoryListingGridViewHolder(
        val itemBinding: GriditemDirectoryListingBinding,
        multiSelector: MultiSelector,
        folderType: FolderType
) : DirectoryListingBaseViewHolder(itemBinding.root, multiSelector, folderType) {

    /**
     * Holds the last bound item, or null, and is exposed to Java as a plain field.
     */
    @JvmField
    var directoryListingItem: DirectoryListingItem? = null

    override fun clickableView(): View {
        return itemBinding.card
    }

    override fun setActivated(activated: Boolean) {
        itemView.isActivated = activated
        // Only activation sets a transparent background; deactivation leaves the current
        // background as it is.
        if (activated) {
            itemView.setBackgroundColor(Color.TRANSPARENT)
        }
        itemBinding.selectedImageView.visibility = if (activated) View.VISIBLE else View.GONE
        // Each activation change also asks the listener to refresh the toolbar, so the toolbar
        // follows the holder's visuals.
        listener?.updateToolbar()
    }

    override fun setSelectable(selectable: Boolean) {
        itemBinding.unselectedImageView.visibility = if (selectable) View.VISIBLE else View.GONE
    }

    override fun setDirectoryListingItem(directoryListingItem: DirectoryListingItem?) {
        this.directoryListingItem = directoryListingItem
        // A null item is stored, but the views keep whatever was last bound to them.
        directoryListingItem?.run {
            when (val type = directoryListingItem.type) {
                is DirectoryItemType.FILE -> {
                    layoutUserFileOrUserFolder(directoryListingItem)
                }
                is DirectoryItemType.FOLDER -> {
                    when (type.folderType) {
                        FolderType.RECENT -> layoutNonUserFolder(R.drawable.timetable, R.string.my_doc_recent)
                        FolderType.FAVOURITES -> layoutNonUserFolder(R.drawable.star_green, R.string.favorites)
                        FolderType.TRASH -> layoutNonUserFolder(R.drawable.garbage, R.string.my_doc_trash)
                        FolderType.USER -> layoutUserFileOrUserFolder(directoryListingItem)
                        else -> {}
                    }
                }
            }
        }
    }

    fun layoutNonUserFolder(@DrawableRes icon: Int, @StringRes text: Int) {
        itemBinding.directoryItemIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, icon))
        itemBinding.directoryItemLabel.text = itemView.context.getString(text)
        itemBinding.multiselectIcons.visibility = View.GONE
    }

    fun layoutUserFileOrUserFolder(directoryListingItem: DirectoryListingItem) {
        if (directoryListingItem is DirectoryListingFile) {
            itemBinding.directoryItemIcon.setImageDrawable(IconHelper.getIconByFileName(itemView.context, directoryListingItem.name))
        } else if (directoryListingItem is DirectoryListingFolder) {
            // Folders get an icon resource chosen by their color. An item that is neither a file
            // nor a folder keeps the old icon but still gets its name as the label.
            itemBinding.directoryItemIcon.setImageResource(IconHelper.getFolderIconByColor(directoryListingItem.color))
        }
        itemBinding.directoryItemLabel.text = directoryListingItem.name
        itemBinding.multiselectIcons.visibility = View.VISIBLE
    }
}
