/*
 * Response wrapper whose only field is the returned list of Attachment records.
 */
package be.garvevel.mobile.modules.planner.data

data class AddAttachmentResponse(val attachments: List<Attachment>)
