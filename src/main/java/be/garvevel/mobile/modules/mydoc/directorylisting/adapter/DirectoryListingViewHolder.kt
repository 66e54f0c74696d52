/*
 * Binds one directory listing item to a list row and turns the row's options-menu choices into
 * actions. Rows for the recent, favourites and trash system folders get a fixed icon and label.
 * Files and user folders go through setupViewHolderForListMode, which sets up the icon, the
 * description text and the options-menu listener. Every menu choice reaches listener.performAction
 * as a MyDocActionType together with the bound item. Selection state from the base class shows or
 * hides the selection images and refreshes the toolbar.
 */
package be.garvevel.mobile.modules.mydoc.directorylisting.adapter

import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import be.garvevel.extensions.dateSizeTextDescription
import be.garvevel.extensions.layoutForNonUserFolder
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.common.DateFormatters
import be.garvevel.mobile.core.ui.SMSCListItemView
import be.garvevel.mobile.model.FolderType
import be.garvevel.mobile.model.ListItemIconPayload
import be.garvevel.mobile.model.mydoc.DirectoryItemType
import be.garvevel.mobile.model.mydoc.DirectoryListingFile
import be.garvevel.mobile.model.mydoc.DirectoryListingFolder
import be.garvevel.mobile.model.mydoc.DirectoryListingItem
import be.garvevel.mobile.model.mydoc.MyDocActionType
import be.garvevel.mobile.utils.DateUtil
import be.garvevel.mobile.utils.IconHelper
import com.bignerdranch.android.multiselector.MultiSelector
import java.util.Locale
import org.joda.time.DateTime

/**
 * The folderType given to the base class is the folder being listed, and
 * setupViewHolderForListMode reads it to choose the menu and description; it is not the item's own
 * type.folderType, which setDirectoryListingItem reads.
 */
class DirectoryListingViewHolder(
    val view: SMSCListItemView,
    multiSelector: MultiSelector,
    val menuEnabled: Boolean,
    val mode: DirectoryListingAdapterMode,
    folderType: FolderType,
) : DirectoryListingBaseViewHolder(view, multiSelector, folderType) {

    @JvmField
    var directoryListingItem: DirectoryListingItem? = null

    override fun clickableView() = view

    /**
     * Each call refreshes the toolbar through the listener, so selecting or clearing a row updates
     * selection counts at once; with no listener only the views change.
     */
    override fun setActivated(activated: Boolean) {
        itemView.isActivated = activated
        view.selectedImageView?.visibility = if (activated) View.VISIBLE else View.GONE
        listener?.updateToolbar()
    }

    /**
     * The item is stored before anything else, so binding null clears the field but leaves the
     * row's views showing whatever they held before.
     */
    override fun setDirectoryListingItem(item: DirectoryListingItem?) {
        this.directoryListingItem = item
        item?.let {

            // Files always use the list layout, while folders are split by their own folderType.
            when (val type = it.type) {
                is DirectoryItemType.FILE -> setupViewHolderForListMode(it)
                is DirectoryItemType.FOLDER -> {
                    // Folder types other than these four fall to the empty else branch, which
                    // leaves the row's views unchanged.
                    when (type.folderType) {
                        FolderType.RECENT -> {
                            view.layoutForNonUserFolder(
                                R.drawable.timetable,
                                R.string.my_doc_recent,
                            )
                        }
                        FolderType.FAVOURITES -> {
                            view.layoutForNonUserFolder(
                                R.drawable.star_green,
                                R.string.favorites,
                            )
                        }
                        FolderType.TRASH -> {
                            view.layoutForNonUserFolder(
                                R.drawable.garbage,
                                R.string.my_doc_trash,
                            )
                        }
                        FolderType.USER -> setupViewHolderForListMode(it)
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Files get an icon from their file name and folders one from their color; any other item type
     * gets a null icon.
     */
    fun setupViewHolderForListMode(item: DirectoryListingItem) {
        val isFile = item is DirectoryListingFile
        val icon = if (isFile) {
            IconHelper.getIconByFileName(
                itemView.context,
                (item as DirectoryListingFile).name,
            )
        } else if (item is DirectoryListingFolder) {
            ContextCompat.getDrawable(
                itemView.context,
                IconHelper.getFolderIconByColor(item.color),
            )
        } else null

        // Stays empty for folders outside the trash, so their rows show a title without a
        // description.
        var description = ""

        // Chooses by the listed folder's type rather than by the item's, so every row in one
        // listing gets the same menu style.
        when (folderType) {
            FolderType.FAVOURITES -> {
                view.optionsMenu?.setOnClickListener {
                    showPopUpMenu(item, it)
                }
                description = when (item) {
                    is DirectoryListingFile -> item.dateSizeTextDescription(folderType)
                    is DirectoryListingFolder -> ""
                    else -> ""
                }
            }
            FolderType.TRASH -> {
                // The popup is rebuilt on each click, and because this branch runs only when
                // folderType is TRASH, the inner when takes its TRASH case and inflates the
                // restore menu.
                view.optionsMenu?.setOnClickListener {
                    val popupMenu = PopupMenu(itemView.context, it)
                    when (folderType) {
                        FolderType.FAVOURITES -> {
                            popupMenu.inflate(R.menu.menu_mydoc_unfavourite)
                            if (item is DirectoryListingFile) {
                                popupMenu.menu.findItem(R.id.action_menu_change_color).isVisible = false
                            }
                            popupMenu.setOnMenuItemClickListener { menuItem ->
                                when (menuItem?.itemId) {
                                    R.id.action_menu_unfavourite -> listener?.performAction(MyDocActionType.UNFAVOURITE_ACTION, item)
                                    R.id.action_menu_delete -> listener?.performAction(MyDocActionType.DELETE_ACTION, item)
                                    R.id.action_menu_change_name -> listener?.performAction(MyDocActionType.CHANGE_NAME_ACTION, item)
                                    R.id.action_menu_change_color ->
                                        if (item is DirectoryListingFolder) listener?.performAction(
                                            MyDocActionType.CHANGE_MAP_COLOR_ACTION,
                                            item,
                                        )
                                }
                                true
                            }
                        }
                        FolderType.TRASH -> {
                            popupMenu.inflate(R.menu.menu_mydoc_restore)
                            popupMenu.setOnMenuItemClickListener { menuItem ->
                                when (menuItem?.itemId) {
                                    // Restore is the only id handled here; any other choice closes
                                    // the menu without an action.
                                    R.id.action_menu_restore -> listener?.performAction(
                                        MyDocActionType.RESTORE_ACTION,
                                        item,
                                    )
                                }
                                true
                            }
                        }
                        else -> {}
                    }
                    popupMenu.show()
                }
                // Trash rows tell the days left before the item is deleted for good: 0 uses the "less
                // than one day" text, 1 the singular text, and any other count the plural text.
                try {
                    val now = DateTime.now()
                    // A null or malformed dateStateChanged makes parsing throw, and the catch then
                    // shows the singular text with 0; for example, a gap of 5 days picks the
                    // plural text formatted with 5.
                    val then: DateTime = DateFormatters.JodaDateTimeFormat_yyyyMMddTHHmmssZ.parseDateTime(item.dateStateChanged)
                    val calculateDaysBetweenDates =
                        DateUtil.calculateDaysBetweenDates(now, then)
                    description = when (calculateDaysBetweenDates) {
                        0 -> Application.getInstance().baseContext.getString(R.string.my_doc_trash_description_less_one_day)
                        1 -> String.format(
                            Application.getInstance().baseContext.getString(R.string.my_doc_trash_description),
                            calculateDaysBetweenDates,
                        )
                        else -> String.format(
                            Application.getInstance().baseContext.getString(R.string.my_doc_trash_description_plural),
                            calculateDaysBetweenDates,
                        )
                    }
                } catch (exception: Exception) {
                    description =
                        String.format(
                            Application.getInstance().baseContext.getString(R.string.my_doc_trash_description),
                            0,
                        )
                }
                // Upper-cases both the computed text and the fallback text using the device
                // locale.
                description = description.uppercase(Locale.getDefault())
            }
            else -> {
                view.optionsMenu?.setOnClickListener {
                    showPopUpMenu(item, it)
                }
                description = when (item) {
                    is DirectoryListingFile -> item.dateSizeTextDescription(folderType)
                    is DirectoryListingFolder -> ""
                    else -> ""
                }
            }
        }

        // The row title is the item name, and the description is the text built above, which may
        // be empty.
        view.setListItemIconView(
            ListItemIconPayload(
                icon,
                true,
                isMultiSelectActive,
                item.name,
                "",
                description,
            ),
        )

        view.optionsMenu?.visibility = if (isMultiSelectActive) View.GONE else View.VISIBLE
        // In RESTORE mode file titles turn SilverChalice and folder titles black, and the options
        // menu is hidden for both.
        if (mode == DirectoryListingAdapterMode.RESTORE && isFile) {
            view.titleTextView.setTextColor(ContextCompat.getColor(itemView.context, R.color.SilverChalice))
            view.optionsMenu?.visibility = View.GONE
        } else if (mode == DirectoryListingAdapterMode.RESTORE && item is DirectoryListingFolder) {
            view.titleTextView.setTextColor(ContextCompat.getColor(itemView.context, R.color.black))
            view.optionsMenu?.visibility = View.GONE
        } else {
            view.optionsMenu?.visibility = View.VISIBLE
        }

        // Visibility is set from menuEnabled here.
        view.optionsMenu?.visibility = if (!menuEnabled) View.GONE else View.VISIBLE
    }

    /**
     * Add-to-favourites is hidden inside the favourites folder. For an item that is already a
     * favourite, unfavourite is shown and add is hidden in any folder; for example, a favourite
     * item in a USER folder offers unfavourite but not add.
     */
    fun showPopUpMenu(item: DirectoryListingItem, view: View) {
        val popupMenu = PopupMenu(itemView.context, view)
        popupMenu.inflate(R.menu.options_file_menu)
        popupMenu.menu.findItem(R.id.action_menu_add_to_favourites).isVisible =
            folderType != FolderType.FAVOURITES
        if (item.isFavourite) {
            popupMenu.menu.findItem(R.id.action_menu_unfavourite_item).isVisible = true
            popupMenu.menu.findItem(R.id.action_menu_add_to_favourites).isVisible = false
        }
        // Each handled id passes the same item to performAction, and when the listener is null the
        // choice does nothing.
        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem?.itemId) {
                R.id.action_menu_add_to_favourites -> listener?.performAction(MyDocActionType.ADD_TO_FAVOURITES_ACTION, item)
                R.id.action_menu_change_color -> listener?.performAction(MyDocActionType.CHANGE_MAP_COLOR_ACTION, item)
                R.id.action_menu_unfavourite_item -> listener?.performAction(MyDocActionType.UNFAVOURITE_ACTION, item)
                R.id.action_menu_rename -> listener?.performAction(MyDocActionType.CHANGE_NAME_ACTION, item)
                R.id.action_menu_delete -> listener?.performAction(MyDocActionType.DELETE_ACTION, item)
            }
            // Returning true marks every click as consumed, including ids that no case handles.
            true
        }
        // Change-color is hidden for files, so it is offered only for folders and any other
        // non-file item.
        popupMenu.menu.findItem(R.id.action_menu_change_color).isVisible = item !is DirectoryListingFile
        popupMenu.show()
    }

    /**
     * Only the unselected image follows this flag; the selected image is driven by setActivated.
     */
    override fun setSelectable(selectable: Boolean) {
        view.unselectedImageView?.visibility = if (selectable) View.VISIBLE else View.GONE
    }
}
