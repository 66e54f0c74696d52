/*
 * Request body for creating a folder, where parentId may be null.
 */
package be.garvevel.mobile.network.interfaces.retrofit

data class CreateFolderBody (
    val name: String,
    val color: String,
    val parentId: String?
)
