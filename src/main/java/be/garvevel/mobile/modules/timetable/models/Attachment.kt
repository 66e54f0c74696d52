/*
 * Plain value holder for a timetable item's optional attachment.
 */
package be.garvevel.mobile.modules.timetable.models

data class Attachment(
    val files: List<String>, val id: String, val index: String, val mimeType: String,
    val name: String, val size: Int
)
