/*
 * Models one folder in a document listing and is Serializable. The actions it offers depend on
 * whether it is a favourite. Its type falls back to a user folder when none is given. The
 * companion builds fixed favourites, recent and trash entries whose text fields are all empty.
 */
package be.garvevel.mobile.model.mydoc

import be.garvevel.mobile.model.FolderType
import java.io.Serializable

data class DirectoryListingFolder constructor(
    override val id: String,
    override var name: String,
    val color: String,
    override val dateStateChanged: String,
    val dateCreated: String,
    val dateChanged: String,
    override val isFavourite: Boolean,
    val _type: DirectoryItemType?
) : DirectoryListingItem, Serializable {

    companion object {
        /**
         * These entries have no favourite flag, so only their folder type tells them apart.
         */
        fun favourites() = DirectoryListingFolder("", "", "", "", "", "", false, DirectoryItemType.FOLDER(FolderType.FAVOURITES))
        fun recent() = DirectoryListingFolder("", "", "", "", "", "", false, DirectoryItemType.FOLDER(FolderType.RECENT))
        fun trash() = DirectoryListingFolder("", "", "", "", "", "", false, DirectoryItemType.FOLDER(FolderType.TRASH))
    }

    /**
     * The list is rebuilt on each read. Both variants keep the same order and differ only in the
     * second action, which offers the opposite of the current favourite state.
     */
    override val actions: List<MyDocActionType> get() =
        if (isFavourite)
            listOf(
                MyDocActionType.CHANGE_MAP_COLOR_ACTION,
                MyDocActionType.UNFAVOURITE_ACTION,
                MyDocActionType.DELETE_ACTION,
                MyDocActionType.CHANGE_NAME_ACTION
            )
        else
            listOf(
                MyDocActionType.CHANGE_MAP_COLOR_ACTION,
                MyDocActionType.ADD_TO_FAVOURITES_ACTION,
                MyDocActionType.DELETE_ACTION,
                MyDocActionType.CHANGE_NAME_ACTION
            )

    // Without an explicit type the folder is treated as a regular user folder
    override val type: DirectoryItemType get() = _type ?: DirectoryItemType.FOLDER(FolderType.USER)
}
