/*
 * Feeds a RecyclerView with directory listing items, creating grid or list holders to match the
 * current view mode and wiring taps and long presses to one shared selector. In DEFAULT mode, a
 * long press turns on multiselection. While multiselection is on, a tap toggles the item at its
 * position. Otherwise, a tap on a file or folder goes to tapListener. Selection state lives in
 * multiSelector, keyed by adapter position with id 0, and getSelectedItems maps those positions
 * back to items. Callbacks from holders are forwarded to itemListener.
 */
package be.garvevel.mobile.modules.mydoc.directorylisting.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.mobile.core.ui.SMSCListItemView
import be.garvevel.mobile.databinding.GriditemDirectoryListingBinding
import be.garvevel.mobile.model.FolderType
import be.garvevel.mobile.model.ViewMode
import be.garvevel.mobile.model.mydoc.DirectoryItemType
import be.garvevel.mobile.model.mydoc.DirectoryListingFile
import be.garvevel.mobile.model.mydoc.DirectoryListingFolder
import be.garvevel.mobile.model.mydoc.DirectoryListingItem
import be.garvevel.mobile.model.mydoc.MyDocActionType
import com.bignerdranch.android.multiselector.MultiSelector

class DirectoryListingAdapter(
        val mode: DirectoryListingAdapterMode,
        var viewMode: ViewMode,
        val folderType: FolderType
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DirectoryListingBaseViewHolder.Listener {

    var itemListener: ItemListener? = null
    var tapListener: TapListener? = null

    /**
     * Shared with every holder created here. Each setSelected call on it is also reported to
     * itemListener through the inner class below.
     */
    val multiSelector = DirectoryListingAdapterMultiselector()

    /**
     * Positions in this list are the selection keys, so replacing the list without clearing
     * selections keeps the old positions selected.
     */
    var directoryListingItems: List<DirectoryListingItem> = emptyList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val dirHolder = holder as DirectoryListingBaseViewHolder
        // Holders report actions, toolbar updates and non-user folder taps back through this
        // adapter, which forwards them to itemListener.
        dirHolder.listener = this
        dirHolder.isMultiSelectActive = multiSelector.isSelectable

        val item = directoryListingItems[position]
        dirHolder.setDirectoryListingItem(item)

        if (mode == DirectoryListingAdapterMode.DEFAULT) {
            // Long press starts multiselection and toggles the pressed item
            dirHolder.clickableView().setOnLongClickListener {
                // enableMultiSelect clears earlier selections first, so a long press starts a
                // fresh selection built around the pressed item.
                enableMultiSelect()
                if (!multiSelector.isSelected(position, 0)) {
                    multiSelector.isSelectable = true
                    multiSelector.setSelected(position, 0, true)
                    itemListener?.updateToolbar()
                } else {
                    multiSelector.setSelected(position, 0, false)
                    itemListener?.updateToolbar()
                }
                itemListener?.disableActionMenu()
                // Returning true consumes the long press, so the click listener set below does not
                // also fire for it.
                true
            }
        }
        dirHolder.clickableView().setOnClickListener {
            if (multiSelector.isSelectable) {
                // Default folders such as recent, favourites or trash are not USER folders (see
                // isSelectable), so taps on them are ignored while multiselecting.
                if (isSelectable(item)) {
                    // position is the value captured at bind time. For example, the third row
                    // binds 2 and toggles key (2, 0).
                    multiSelector.setSelected(position, 0, !multiSelector.isSelected(position, 0))
                    itemListener?.updateToolbar()
                }
            } else {
                when (item) {
                    is DirectoryListingFile -> tapListener?.onUserFileTapped(item)
                    is DirectoryListingFolder -> {
                        val type = item.type
                        // The folderType carried by the item's type is passed to the listener
                        // unchanged.
                        if (type is DirectoryItemType.FOLDER) {
                            tapListener?.onUserFolderTapped(item, type.folderType)
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount() = directoryListingItems.size

    override fun getItemViewType(position: Int): Int {
        // Every position returns the same type, the raw value of viewMode, so all rows use one
        // holder class at a time.
        return viewMode.rawValue
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any raw value that does not map to GRID or LIST throws, so viewType must come from
        // getItemViewType above.
        return when (ViewMode.fromRawValue(viewType)) {
            ViewMode.GRID -> DirectoryListingGridViewHolder(
                    GriditemDirectoryListingBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    multiSelector,
                    folderType
            )
            // List holders also get a flag that is true only in DEFAULT mode, compared here by
            // identity.
            ViewMode.LIST -> DirectoryListingViewHolder(
                    SMSCListItemView(parent.context),
                    multiSelector,
                    mode === DirectoryListingAdapterMode.DEFAULT,
                    mode,
                    folderType
            )
            else -> throw RuntimeException("Invalid ViewType")
        }
    }

    override fun performAction(action: MyDocActionType, item: DirectoryListingItem?) {
        itemListener?.performAction(action, item)
    }

    override fun updateToolbar() {
        itemListener?.updateToolbar()
    }

    override fun onNonUserFolderTapped(folderType: FolderType) {
        itemListener?.onNonUserFolderTapped(folderType)
    }

    //region Multiselection

    fun enableMultiSelect() {
        // Both enable and disable clear first, so each starts from an empty selection.
        multiSelector.clearSelections()
        multiSelector.isSelectable = true
    }

    fun disableMultiSelect() {
        multiSelector.clearSelections()
        multiSelector.isSelectable = false
    }

    fun getSelectedItems(): List<DirectoryListingItem> {
        val selectedItems: MutableList<DirectoryListingItem> = ArrayList()
        // Only files and USER folders count. Their positions are found with indexOf, so equal
        // duplicate items all map to the first match. For example, items [RECENT, fileA, fileB]
        // give candidates [fileA, fileB] at indexes [1, 2].
        val candidateSelections = directoryListingItems.filter { isSelectable(it) }
        val candidateIndexes = candidateSelections.map(directoryListingItems::indexOf)
        candidateIndexes.indices.forEach {
            if (multiSelector.isSelected(candidateIndexes[it], 0)) {
                selectedItems.add(candidateSelections[it])
            }
        }
        return selectedItems
    }

    fun isSelectable(item: DirectoryListingItem): Boolean {
        return when (val type = item.type) {
            is DirectoryItemType.FILE -> true
            is DirectoryItemType.FOLDER -> type.folderType == FolderType.USER
        }
    }

    fun multiSelectIsActive(): Boolean {
        // Triggers a full rebind on every call, so each holder picks up the current isSelectable
        // flag in onBindViewHolder.
        notifyDataSetChanged()
        return multiSelector.isSelectable
    }

    inner class DirectoryListingAdapterMultiselector : MultiSelector() {
        /**
         * Every change, deselection included, notifies onItemAddedToSelection after the base class
         * has recorded it.
         */
        override fun setSelected(position: Int, id: Long, isSelected: Boolean) {
            super.setSelected(position, id, isSelected)
            itemListener?.onItemAddedToSelection()
        }
    }

    //endregion

    interface ItemListener : DirectoryListingBaseViewHolder.Listener {
        fun onItemAddedToSelection()
        fun disableActionMenu()
    }

    interface TapListener {
        /**
         * User tapped on a UserFile
         */
        fun onUserFileTapped(directoryListingFile: DirectoryListingFile)

        /**
         * User tapped on a UserFolder (not one of the default folders, that is another use case)
         */
        fun onUserFolderTapped(directoryListingFolder: DirectoryListingFolder, folderType: FolderType)
    }
}
