/*
 * Routes a finished audio recording to one of four screens. A private constructor stores the host
 * together with a fixed mode number, and each public constructor picks the number that matches its
 * host type. When the recorder reports a file, onAudioRecorded casts the stored host back by that
 * number, logs the same analytics event and hands the file to that host's attachment list.
 */
package be.garvevel.mobile.modules.messages.ui

import android.net.Uri

import be.garvevel.mobile.model.messages.NewAttachment
import be.garvevel.mobile.modules.courses.uploadzone.FileListFragment
import be.garvevel.mobile.modules.helpdesk.comment.HelpdeskCommentFragment
import be.garvevel.mobile.modules.helpdesk.ticket.create.ui.HelpdeskTicketCreateFragment
import be.garvevel.mobile.network.requests.CreateAttachmentRequest
import be.garvevel.widget.audio.AudioRecorder

import java.io.File

/**
 * classId can only be 0 to 3 because the primary constructor is private. Each branch's cast
 * depends on that pairing, since object1 is held as Any.
 */
class AudioRecordedListener private constructor(private val object1: Any, private val classId: Int) : AudioRecorder.AudioRecorderListener {
    constructor(object1: FileListFragment):this(object1, 1)
    constructor(activity: NewMessageActivity):this(activity, 0)
    constructor(fragment: HelpdeskCommentFragment):this(fragment, 2)
    constructor(fragment: HelpdeskTicketCreateFragment):this(fragment, 3)

    override fun onAudioRecorded(file: File, fileName: String) {
        when (classId) {
            0 -> {
                val activity = object1 as NewMessageActivity
                activity.attachmentAdapter.add(NewAttachment(fileName, Uri.fromFile(file)))
                activity.analytics().logEvent(
                    "MEDIAUPLOAD_AUDIO_RECORDED",
                    activity.analyticsParamModule()
                )
            }
            1 -> {
                val fragment = object1 as FileListFragment

                fragment.analytics().logEvent(
                    "MEDIAUPLOAD_AUDIO_RECORDED",
                    fragment.analyticsParamModule()
                )
                // The file-list host receives the raw File and its name directly rather than a Uri
                // or a request object.
                fragment.addFileAndProceed(null, file, fileName, null)
            }
            2 -> {
                val fragment = object1 as HelpdeskCommentFragment
                fragment.analytics().logEvent(
                    "MEDIAUPLOAD_AUDIO_RECORDED",
                    fragment.analyticsParamModule()
                )
                // Helpdesk hosts take a built attachment request instead of a Uri. It is queued on
                // their attachment section view, not sent from here.
                val audioFile = CreateAttachmentRequest.newBuilder()
                    .withFile(file)
                    .withFileName(fileName)
                    .build()
                fragment.helpdeskTicketCommentAttachmentSectionView
                    .addCreateAttachmentRequest(audioFile)
            } else -> {
                // Only mode 3 reaches this else branch, because it is the one value left after 0,
                // 1 and 2.
                val fragment = object1 as HelpdeskTicketCreateFragment
                fragment.analytics().logEvent(
                    "MEDIAUPLOAD_AUDIO_RECORDED",
                    fragment.analyticsParamModule()
                )

                val audioFile = CreateAttachmentRequest.newBuilder()
                    .withFile(file)
                    .withFileName(fileName)
                    .build()
                fragment.helpdeskTicketCreateAttachmentSectionView
                    .addCreateAttachmentRequest(audioFile)
            }
        }
    }
}
