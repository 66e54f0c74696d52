/*
 * Serializable metadata for a document's current revision: file id, size, creation date, location
 * and MIME type.
 */
package be.garvevel.mobile.model.mydoc

import java.io.Serializable

data class CurrentRevision(
    val id: String,
    val label: String,
    val fileId: String,
    val fileSize: Int,
    val dateCreated: String,
    val location: String,
    val mimeType: String,
) : Serializable
