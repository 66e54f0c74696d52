/*
 * Request payload carrying a single upload directory string for adding attachments.
 */
package be.garvevel.mobile.modules.planner.data

data class AddAttachmentRequestBody(val uploadDir: String)
