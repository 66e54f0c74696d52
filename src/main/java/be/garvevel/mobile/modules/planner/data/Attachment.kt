/*
 * Attachment metadata: identifier, file name, integer file size and MIME type string.
 */
package be.garvevel.mobile.modules.planner.data

data class Attachment(
    val id: String,
    val fileName: String,
    val fileSize: Int,
    val mimeType: String
)
