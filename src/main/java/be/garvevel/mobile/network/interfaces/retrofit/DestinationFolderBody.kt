/*
 * Body holding a nullable parentId, the same type as the destinationFolderId that the restore
 * calls accept.
 */
package be.garvevel.mobile.network.interfaces.retrofit

data class DestinationFolderBody (
    val parentId: String?
)
