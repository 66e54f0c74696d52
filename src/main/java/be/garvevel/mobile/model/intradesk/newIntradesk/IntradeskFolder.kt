/*
 * Models one folder entry of a listing as a serializable data class that fills the
 * NewIntradeskItem and NewIntradeskActionItem contracts. Its kind is read through type, which
 * reads the nullable _type, and the actions it offers are worked out on each read from
 * isFavourite. The companion object builds placeholder folders for the favourites, recent and
 * trash views, which share blank field values and differ in the FolderType wrapped in _type.
 */
package be.garvevel.mobile.model.intradesk.newIntradesk

import be.garvevel.mobile.model.FolderType
import java.io.Serializable

/**
 * Equality and hashCode come from the data class over every constructor value, including _type,
 * whose FOLDER case compares by identity.
 */
data class IntradeskFolder(
    override val id: String,
    override var name: String,
    override val platform: SMSCPlatform,
    val parentFolderId: String,
    val color: String,
    val state: String,
    val parentId: String,
    val visible: Boolean,
    val confidential: Boolean,
    val officeTemplateFolder: Boolean,
    override val dateStateChanged: String,
    val dateCreated: String,
    val dateChanged: String,
    override val isFavourite: Boolean,
    val inConfidentialFolder: Boolean,
    val _type: IntradeskType?,
    override val dateRecentAction: String
): Serializable, NewIntradeskActionItem, NewIntradeskItem {
    // Falls back to a user folder when no type is set
    override val type: IntradeskType
        get() = _type ?: IntradeskType.FOLDER(FolderType.USER)

    /**
     * Exactly one action is offered, and it flips the current state: isFavourite = true gives
     * [UNFAVOURITE_ACTION], false gives [FAVOURITE_ACTION]. Nothing is cached, so a copy with the
     * flag changed offers the other action.
     */
    override val actions: List<IntradeskActionType>
        get() = if(isFavourite){
            listOf(IntradeskActionType.UNFAVOURITE_ACTION)
        }else {
            listOf(IntradeskActionType.FAVOURITE_ACTION)
        }
    /**
     * Each call creates a new IntradeskType.FOLDER, so favourites() == favourites() is false under
     * the data class equality; tell these placeholders apart by type.folderType.
     */
    companion object{
        /**
         * isFavourite is false here, so this placeholder's actions list holds FAVOURITE_ACTION.
         */
        fun favourites(): IntradeskFolder {
            return IntradeskFolder(
                id = "",
                name = "",
                platform = SMSCPlatform(false, "", "", false),
                parentFolderId = "",
                color = "",
                state = "",
                parentId = "",
                visible = true,
                confidential = false,
                officeTemplateFolder = false,
                dateStateChanged = "",
                dateCreated = "",
                dateChanged = "",
                isFavourite = false,
                inConfidentialFolder = false,
                _type = IntradeskType.FOLDER(FolderType.FAVOURITES),
                dateRecentAction = ""
            )
        }
        /**
         * Same blank values as favourites(); only FolderType RECENT in _type sets it apart.
         */
        fun recent(): IntradeskFolder {
            return IntradeskFolder(
                id = "",
                name = "",
                platform = SMSCPlatform(false, "", "", false),
                parentFolderId = "",
                color = "",
                state = "",
                parentId = "",
                visible = true,
                confidential = false,
                officeTemplateFolder = false,
                dateStateChanged = "",
                dateCreated = "",
                dateChanged = "",
                isFavourite = false,
                inConfidentialFolder = false,
                _type = IntradeskType.FOLDER(FolderType.RECENT),
                dateRecentAction = ""
            )
        }
        /**
         * Marked by FolderType TRASH in _type.
         */
        fun trash(): IntradeskFolder {
            return IntradeskFolder(
                id = "",
                name = "",
                platform = SMSCPlatform(false, "", "", false),
                parentFolderId = "",
                color = "",
                state = "",
                parentId = "",
                visible = true,
                confidential = false,
                officeTemplateFolder = false,
                dateStateChanged = "",
                dateCreated = "",
                dateChanged = "",
                isFavourite = false,
                inConfidentialFolder = false,
                _type = IntradeskType.FOLDER(FolderType.TRASH),
                dateRecentAction = " "
            )
        }
    }
}
