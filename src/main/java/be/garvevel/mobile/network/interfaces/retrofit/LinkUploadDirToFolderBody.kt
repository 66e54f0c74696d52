/*
 * Pairs a parent folder id with an upload directory, both required strings.
 */
package be.garvevel.mobile.network.interfaces.retrofit

data class LinkUploadDirToFolderBody(
        val parentId: String,
        val uploadDir: String,
)
