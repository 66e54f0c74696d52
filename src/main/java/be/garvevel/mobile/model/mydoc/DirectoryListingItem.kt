/*
 * Read-only properties that every listing entry, file or folder, exposes, including the actions
 * allowed on it.
 */
package be.garvevel.mobile.model.mydoc

/**
 * An entry of a "my documents" listing: a file or a folder.
 */
interface DirectoryListingItem {
    val id: String
    val name: String
    val dateStateChanged: String
    val isFavourite: Boolean
    val type: DirectoryItemType
    val actions: List<MyDocActionType>
}
