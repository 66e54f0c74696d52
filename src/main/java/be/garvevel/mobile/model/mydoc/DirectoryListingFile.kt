/*
 * A file entry in a directory listing that carries its current revision and derives its available
 * actions, item type and name parts from its name and favourite flag.
 */
package be.garvevel.mobile.model.mydoc

import java.io.Serializable

data class DirectoryListingFile(
    override val id: String,
    override var name: String,
    val state: String,
    var parentId: String?,
    override val dateStateChanged: String,
    val dateCreated: String,
    val dateChanged: String,
    val currentRevision: CurrentRevision,
    val dateRecentAction: String,
    override val isFavourite: Boolean
) : DirectoryListingItem, Serializable {
    companion object {
        val TAG = DirectoryListingFile::class.simpleName
    }

    /**
     * Returns the suffix from the last dot, dot included, so "a.b.pdf" gives ".pdf"; a name with
     * no dot, or whose only last dot is at index 0, gives an empty string.
     */
    private fun fileExtension(): String {
        return if (name.lastIndexOf(".") == -1 || name.lastIndexOf(".") == 0) "" else {
            name.substring(name.lastIndexOf("."))
        }
    }

    /**
     * The first action toggles the favourite state; delete and rename follow in both cases.
     */
    override val actions: List<MyDocActionType> get() = if (isFavourite) {
        listOf(
            MyDocActionType.UNFAVOURITE_ACTION,
            MyDocActionType.DELETE_ACTION,
            MyDocActionType.CHANGE_NAME_ACTION
        )
    } else {
        listOf(
            MyDocActionType.ADD_TO_FAVOURITES_ACTION,
            MyDocActionType.DELETE_ACTION,
            MyDocActionType.CHANGE_NAME_ACTION
        )
    }

    fun nameWithoutExtension(): String {
        val dotIndex = name.lastIndexOf('.')
        // A name without any dot has no extension to strip
        return if (dotIndex == -1) name else name.substring(0, dotIndex)
    }

    override val type: DirectoryItemType get() = DirectoryItemType.FILE()

    /**
     * Appends the extension of item, not this file, so "new" with item "old.pdf" gives "new.pdf";
     * an item without extension returns renamedFile unchanged.
     */
    fun fullNameWithExtension(renamedFile: String, item: DirectoryListingFile): String {
        return renamedFile + item.fileExtension()
    }
}
