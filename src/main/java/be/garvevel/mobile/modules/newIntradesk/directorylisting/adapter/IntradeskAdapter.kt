/*
 * Shows Intradesk items in a RecyclerView, creating grid or list holders from viewMode and wiring
 * each row's card so a tap either opens the item or, in multi-select mode, toggles its selection.
 * One IntradeskAdapterMultiselector is shared with every holder, so selection state lives here
 * while holders only reflect it. Taps go to tapListener, and holder callbacks are forwarded to
 * itemListener. Assigning the item list notifies nothing, so callers must notify the adapter
 * themselves.
 */
package be.garvevel.mobile.modules.newIntradesk.directorylisting.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.mobile.core.interfaces.SessionManager
import be.garvevel.mobile.core.ui.SMSCListItemView
import be.garvevel.mobile.databinding.GriditemDirectoryListingBinding
import be.garvevel.mobile.model.FolderType
import be.garvevel.mobile.model.ViewMode
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskActionType
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskCommunity
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskFile
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskFolder
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskType
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskWeblink
import be.garvevel.mobile.model.intradesk.newIntradesk.NewIntradeskItem
import be.garvevel.mobile.model.intradesk.newIntradesk.SMSCPlatform
import com.bignerdranch.android.multiselector.MultiSelector

class IntradeskAdapter(
    var viewMode: ViewMode,
    val folderType: FolderType,
    val session: SessionManager
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), IntradeskBaseViewHolder.Listener {
    /**
     * Passed to every holder created in onCreateViewHolder, and each setSelected call on it also
     * notifies itemListener.
     */
    val multiSelector = IntradeskAdapterMultiselector()
    var intradeskDirectoryListingItems: List<NewIntradeskItem> = emptyList()

    var itemListener: ItemListener? = null
    var tapListener: TapListener? = null

    /**
     * Selections are cleared before the mode is switched on so a new session starts empty, and
     * refreshAllHolders lets already bound holders show their markers.
     */
    fun enableMultiSelect() {
        multiSelector.clearSelections()
        multiSelector.isSelectable = true
        multiSelector.refreshAllHolders()
    }

    override fun getItemCount(): Int {
        return intradeskDirectoryListingItems.size
    }

    /**
     * Every position returns the same type, so all holders match the current viewMode;
     * onCreateViewHolder maps this raw value back to a ViewMode.
     */
    override fun getItemViewType(position: Int): Int {
        return viewMode.rawValue
    }

    /**
     * Files and weblinks are always available for selection.
     * Folders are only available for selection when they are user folders.
     * Communities and platforms are never available for selection.
     */
    fun isSelectable(item: NewIntradeskItem): Boolean {
        return when (val type = item.type) {
            is IntradeskType.FILE -> { true }
            is IntradeskType.WEBLINK -> { true }
            is IntradeskType.FOLDER -> type.folderType == FolderType.USER
            is IntradeskType.COMMUNITY -> { false }
            is IntradeskType.PLATFORM -> { false }
        }
    }

    /**
     * Besides reporting the flag, this rebinds every row through notifyDataSetChanged, so each
     * holder picks up the current multi-select state.
     */
    fun multiSelectIsActive(): Boolean {
        notifyDataSetChanged()
        return multiSelector.isSelectable
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val baseViewHolder = holder as IntradeskBaseViewHolder
        baseViewHolder.listener = this
        baseViewHolder.isMultiSelectActive = multiSelector.isSelectable
        val dirListItem = intradeskDirectoryListingItems[position]
        baseViewHolder.setDirectoryListingItem(dirListItem)
        baseViewHolder.clickableView().setOnClickListener {
            if (multiSelector.isSelectable) {
                if (isSelectable(dirListItem)) {
                    // Toggles the entry for this position; unselectable items such as platforms
                    // ignore taps while multi-select is on.
                    multiSelector.setSelected(position, 0, !multiSelector.isSelected(position, 0))
                }
            } else {
                // Each cast relies on the item's type matching its subclass, for example a FOLDER
                // type on an IntradeskFolder; a mismatch throws ClassCastException.
                when (dirListItem.type) {
                    is IntradeskType.FILE -> {
                        tapListener?.onUserFileTapped(dirListItem as IntradeskFile)
                    }

                    is IntradeskType.FOLDER -> {
                        tapListener?.onFolderTapped(dirListItem as IntradeskFolder)
                    }

                    is IntradeskType.PLATFORM -> {
                        tapListener?.onPlatformTapped(dirListItem as SMSCPlatform)
                    }

                    is IntradeskType.COMMUNITY -> {
                        tapListener?.onCommunityTapped(dirListItem as IntradeskCommunity)
                    }

                    is IntradeskType.WEBLINK -> {
                        tapListener?.onWeblinkTapped(dirListItem as IntradeskWeblink)
                    }
                }
            }
        }

        // folderType is fixed for the adapter, so in a trash listing no holder gets a long-press
        // handler.
        when (folderType) {
            FolderType.TRASH -> {
            }

            else -> {
                baseViewHolder.clickableView().setOnLongClickListener {
                    // Returning false leaves the long press unconsumed, so weblinks never start
                    // multi-select.
                    if (intradeskDirectoryListingItems[position].type is IntradeskType.WEBLINK) {
                        false
                    } else if (!multiSelector.isSelectable) {
                        // A long press starts multi-select with the pressed item selected when it is selectable
                        enableMultiSelect()
                        if (isSelectable(intradeskDirectoryListingItems[position])) {
                            multiSelector.setSelected(position, 0, true)
                        }
                        // The press is consumed even when the item is not selectable, so a long
                        // press on a platform still turns multi-select on with nothing selected.
                        true
                    } else {
                        false
                    }
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Created for every view type but only used by list holders.
        val smscListItemView = SMSCListItemView(parent.context)
        // An unknown raw value throws instead of producing a holder.
        val viewHolder: IntradeskBaseViewHolder = when (
            ViewMode.fromRawValue(viewType) ?: throw RuntimeException("Invalid ViewType")
        ) {
            ViewMode.GRID -> {
                val binding = GriditemDirectoryListingBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                IntradeskGridViewHolder(binding, multiSelector, folderType)
            }

            ViewMode.LIST -> {
                IntradeskListViewHolder(smscListItemView, multiSelector, folderType, session)
            }
        }
        return viewHolder
    }

    override fun performAction(
        action: IntradeskActionType,
        intradeskDirectoryListingItem: NewIntradeskItem?
    ) {
        itemListener?.performAction(action, intradeskDirectoryListingItem)
    }

    override fun updateToolbar() {
        itemListener?.updateToolbar()
    }

    /**
     * Only selectable items are checked, each at the index indexOf finds, which is its first equal
     * occurrence. Example: items [platform, file A, user folder B] give selectable [A, B] at
     * indices [1, 2]; if only position 2 is selected, the result is [B], in list order.
     */
    fun selectedItems(): List<NewIntradeskItem> {
        val selectedItems = mutableListOf<NewIntradeskItem>()
        val selectableIndexes = intradeskDirectoryListingItems.filter { isSelectable(it) }
        val selectAbleIndices =
            selectableIndexes.map { intradeskDirectoryListingItems.indexOf(it) }

        selectAbleIndices.indices.forEachIndexed { index, once ->
            if (multiSelector.isSelected(selectAbleIndices[index], selectAbleIndices[index].toLong())) {
                selectedItems.add(selectableIndexes[index])
            }
        }

        return selectedItems
    }

    interface ItemListener : IntradeskBaseViewHolder.Listener {
        fun onItemAddedToSelection()
    }

    interface TapListener {
        fun onUserFileTapped(file: IntradeskFile)
        fun onFolderTapped(folder: IntradeskFolder)
        fun onCommunityTapped(community: IntradeskCommunity)
        fun onPlatformTapped(platform: SMSCPlatform)
        fun onWeblinkTapped(weblink: IntradeskWeblink)
    }

    /**
     * Despite the callback's name, itemListener also hears about deselections, since every
     * setSelected call passes through here after the base class updates its state.
     */
    inner class IntradeskAdapterMultiselector : MultiSelector() {
        override fun setSelected(position: Int, id: Long, isSelected: Boolean) {
            super.setSelected(position, id, isSelected)

            itemListener?.onItemAddedToSelection()
        }
    }
}
