/*
 * Bundles a folder type, an optional item and a view mode into one Serializable value.
 */
package be.garvevel.mobile.model

import java.io.Serializable

data class Payload<ITEM>(
    val folderType: FolderType,
    val item: ITEM? = null,
    val mode: ViewMode
) : Serializable
