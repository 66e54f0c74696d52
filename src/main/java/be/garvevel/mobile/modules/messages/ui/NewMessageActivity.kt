/*
 * Composes, sends and saves drafts of a message. The screen has To, Cc and Bcc chip views, a
 * subject, a body and an attachment adapter, plus an optional quoted previous message and the
 * account signature, both shown in web views. onCreate fills the form from intent extras or a
 * passed concept. Recipients from a concept or from MessagesDataHelper are appended once the
 * window has focus. The send item validates the draft before handing it to the messages
 * repository, with MessageResultCallback instances for success and failure. Leaving the screen
 * offers to save the form as a concept.
 */
package be.garvevel.mobile.modules.messages.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat

import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.adapter.AttachmentNewMsgAdapter
import be.garvevel.mobile.callback.UriCallback
import be.garvevel.mobile.logging.interfaces.Analytics
import be.garvevel.mobile.model.UriFileName
import be.garvevel.mobile.model.messages.Concept
import be.garvevel.mobile.model.messages.MessageDraft
import be.garvevel.mobile.model.messages.NewAttachment
import be.garvevel.mobile.model.messages.User
import be.garvevel.mobile.model.mydoc.DirectoryListingFile
import be.garvevel.mobile.modules.BaseNavigationActivity
import be.garvevel.mobile.modules.externalapp.helpers.ContentShareHelper
import be.garvevel.mobile.modules.messages.helpers.MessagesDataHelper
import be.garvevel.mobile.modules.mydoc.picker.MyDocPickerActivity
import be.garvevel.mobile.utils.FileTransfert
import be.garvevel.mobile.utils.TakePictureHelper
import be.garvevel.mobile.utils.TakeVideoHelper
import be.garvevel.widget.audio.AudioRecorder
import be.garvevel.widget.chips.RecipientChipView
import be.garvevel.widget.dialogs.DialogHelper
import be.garvevel.widget.photoeditor.PhotoEditor
import be.garvevel.widget.web.VideoEnabledWebView

import butterknife.BindView
import butterknife.ButterKnife

import io.reactivex.Single
import io.reactivex.functions.Consumer

import java.io.IOException
import java.io.UnsupportedEncodingException

import ly.img.android.pesdk.backend.model.EditorSDKResult

import permissions.dispatcher.PermissionUtils

import timber.log.Timber

/**
 * Relies on BaseNavigationActivity for the toolbar, progress dialog, drawer handling and
 * compositeDisposable used throughout.
 */
open class NewMessageActivity : BaseNavigationActivity() {
    @BindView(R.id.new_message_to)
    lateinit var to: RecipientChipView

    @BindView(R.id.new_message_cc)
    lateinit var cc: RecipientChipView

    @BindView(R.id.new_message_bcc)
    lateinit var bcc: RecipientChipView

    @BindView(R.id.new_message_subject)
    lateinit var subject: EditText

    @BindView(R.id.new_message_body)
    lateinit var body: EditText

    @BindView(R.id.new_message_body_container)
    lateinit var bodyContainer: View

    @BindView(R.id.signature)
    lateinit var signatureWebView: VideoEnabledWebView

    @BindView(R.id.previous_message_body)
    lateinit var mTxtPreviousMessageBody: VideoEnabledWebView

    @BindView(R.id.previous_message_sender)
    lateinit var mTxtPreviousMessageSender: TextView

    @BindView(R.id.previous_message_sub_info)
    lateinit var mTxtPreviousMessageSubInfo: TextView

    @BindView(R.id.messages_details_attachments)
    lateinit var attachmentContainer: LinearLayout

    @BindView(R.id.btnShowCcBcc)
    lateinit var btnShowCcBcc: ImageButton

    @BindView(R.id.linearCc)
    lateinit var linearCc: LinearLayout

    @BindView(R.id.linearBcc)
    lateinit var linearBcc: LinearLayout

    @BindView(R.id.dividerCc)
    lateinit var dividerCc: View

    @BindView(R.id.dividerBcc)
    lateinit var dividerBcc: View
    /**
     * True while a concept's recipients still wait to be appended in onWindowFocusChanged.
     * onCreate sets it false when saved state exists, so the concept's users are not appended on
     * top of those that onRestoreInstanceState restores.
     */
    var mSetConceptUsers = true
    /**
     * Both ids are read from the intent with a default of 0. A plain new message therefore carries
     * 0, not null, unless a concept or a restored draft overwrites them.
     */
    var forwardId: Long? = null
    var replyId: Long? = null

    lateinit var attachmentAdapter: AttachmentNewMsgAdapter
    /**
     * When set, the send path removes this concept from the concepts repository before the message
     * goes out.
     */
    var mConcept: Concept? = null
    lateinit var fileTransferHelper: FileTransfert
    lateinit var takePictureHelper: TakePictureHelper

    /**
     * Android calls this after onCreate and only when saved state exists, so the views and
     * attachmentAdapter are ready. The form is rebuilt from the JSON that onSaveInstanceState
     * stored in shared preferences, not from the bundle. It returns early when nothing is stored.
     * Null entries in the user lists are skipped, any Cc or Bcc user reveals those rows, and
     * attachments are appended to whatever the adapter already holds.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        val session = Application.getInstance().appComponent.sharedPreferencesManager().processDeathMessage
                ?: return
        val processDeathMessageConcept = Application.getInstance().appComponent.gson().fromJson(session, Concept::class.java)
        val conceptMessage = processDeathMessageConcept.msg
        subject.setText(conceptMessage.title)
        body.setText(conceptMessage.txt)
        replyId = conceptMessage.replyId
        forwardId = conceptMessage.forwardId
        for (user in processDeathMessageConcept.toUserList) {
            if (user != null) {
                to.append(user)
            }
        }

        for (user in processDeathMessageConcept.ccUserList) {
            if (user != null) {
                cc.append(user)
                showCcAndBcc()
            }
        }

        for (user in processDeathMessageConcept.bccUserList) {
            if (user != null) {
                bcc.append(user)
                showCcAndBcc()
            }
        }
        val conceptAttachments = processDeathMessageConcept.conceptAttachments
        if (conceptAttachments != null) {
            for (attachment in conceptAttachments) {
                attachmentAdapter.add(attachment)
            }
        }
    }

    /**
     * Builds the same MessageDraft as send and saveConceptAndFinish, then wraps it with the
     * attachments and chip users in a Concept. Recipients are kept twice: as combined ids in the
     * draft, and as full User objects so the chips can be shown again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        val conceptMessage = MessageDraft()
        conceptMessage.title = subject.text.toString()
        conceptMessage.txt = body.text.toString()
        conceptMessage.regrecipients.addAll(to.combinedIds)
        conceptMessage.ccrecipients.addAll(cc.combinedIds)
        conceptMessage.bccrecipients.addAll(bcc.combinedIds)
        conceptMessage.replyId = replyId
        conceptMessage.forwardId = forwardId

        val processDeathMessageConcept = Concept(conceptMessage, attachmentAdapter.entries,
                to.users, cc.users, bcc.users)

        // Stored in shared preferences rather than in outState, so the draft outlives the process.
        // Each save overwrites the previous one.
        val message = Application.getInstance().appComponent.gson().toJson(processDeathMessageConcept)
        Application.getInstance().appComponent.sharedPreferencesManager().processDeathMessage = message

        super.onSaveInstanceState(outState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ButterKnife.bind(this)
        // A cached session signature is shown at once. Otherwise it is fetched, and
        // MessageResultCallback mode 4 lands in its else branch, which stores the signature in the
        // session and shows it. Fetch errors reach an empty consumer, so the screen simply has no
        // signature.
        val session = Application.getInstance().appComponent.sessionManager().session
        val signature = session.signature
        if (signature != null) {
            showSignature(signature)
        } else {
            compositeDisposable.add(Application.getInstance().appComponent.messagesRepository().signature
                    .compose(Application.getInstance().appComponent.schedulerProvider().singleTransformIoToUi())
                    .subscribe(MessageResultCallback(this, 4), Consumer<Throwable> { }))
        }

        val toolbar = actionBarToolbar
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_up)
        // Up navigation runs the same save-or-discard flow as the back button.
        toolbar.setNavigationOnClickListener { saveConceptAndFinish() }

        // supportActionBar is non-null here because setSupportActionBar ran just before.
        supportActionBar!!.setTitle(R.string.new_message)
        // A missing extra yields 0. For example, a forward intent leaves replyId at 0 and sets
        // forwardId to the given id.
        replyId = intent.getLongExtra("replyId", 0)
        forwardId = intent.getLongExtra("forwardId", 0)
        subject.setText(intent.getStringExtra("subject"))
        // A concept passed in the intent overrides the subject, ids and body further down.
        mConcept = intent.getSerializableExtra("concept") as Concept?
        val messageBodyPrevious = intent.getStringExtra("ARG_PREVIOUS_MESSAGE_BODY")
        val senderPrevious = intent.getStringExtra("ARG_PREVIOUS_MESSAGE_SENDER")
        val datePrevious = intent.getStringExtra("ARG_PREVIOUS_MESSAGE_DATE")
        // The quote header joins the on-text, trimmed date, wrote-text and sender with spaces. The
        // !! requires a date whenever a previous body is present.
        if (messageBodyPrevious != null) {
            val sender = getString(R.string.Messages_ReplyMessage_MessageOn) + " " + datePrevious!!.trim() +
                    " " + getString(R.string.Messages_ReplyMessage_MessageWrote) + " " + senderPrevious
            mTxtPreviousMessageSender.text = sender
            try {
                // The account domain over https is the base URL, so relative links in the quoted
                // HTML resolve against it. The body is re-decoded as UTF-8 before loading.
                mTxtPreviousMessageBody.loadDataWithBaseURL("https://" +
                        Application.getInstance().appComponent.sessionManager().session.account!!.domain,
                        String(messageBodyPrevious.toByteArray(), charset("UTF-8")),
                        "text/html", "UTF-8", null)
            } catch (e: UnsupportedEncodingException) {
                //no support for utf8
            }
        } else {
            // Without a previous body, the entire quoted block is hidden.
            mTxtPreviousMessageBody.visibility = View.GONE
            mTxtPreviousMessageSender.visibility = View.GONE
            mTxtPreviousMessageSubInfo.visibility = View.GONE
        }

        // The adapter and helpers must exist before the concept attachments below,
        // onRestoreInstanceState and the recorder and upload callbacks use them.
        attachmentAdapter = AttachmentNewMsgAdapter(attachmentContainer.context, 0, attachmentContainer)
        fileTransferHelper = FileTransfert(this)
        takePictureHelper = TakePictureHelper(this)

        bodyContainer.setOnClickListener { body.requestFocus() }
        btnShowCcBcc.setOnClickListener { showCcAndBcc() }
        // Only To and Cc get a MessageResultCallback listener, so picks there run
        // checkToCcLimitWarning. Bcc picks never trigger that check.
        to.setAdapter(this)
        to.listener = MessageResultCallback(this, 2)
        to.focus()
        cc.setAdapter(this)
        cc.listener = MessageResultCallback(this, 3)
        bcc.setAdapter(this)
        if (mConcept != null) {
            val conceptMessage = mConcept!!.msg
            subject.setText(conceptMessage.title)
            body.setText(conceptMessage.txt)
            replyId = conceptMessage.replyId
            forwardId = conceptMessage.forwardId
            // On a fresh start, concept users are appended later and concept attachments are added
            // now. After recreation, both are skipped because the restored draft brings its own.
            mSetConceptUsers = savedInstanceState == null

            if (savedInstanceState == null && mConcept!!.conceptAttachments != null) {
                for (attachment in mConcept!!.conceptAttachments) {
                    attachmentAdapter.add(attachment)
                }
            }
        }
        // A file shared into the app from elsewhere is attached automatically, and then no longer
        // waits to be shared. If reading it fails, the user sees a toast and the screen stays open.
        try {
            val uri = ContentShareHelper.uri
            if (uri != null) {
                attachmentAdapter.add(NewAttachment(ContentShareHelper.name, uri))
                ContentShareHelper.clear()
            }
        } catch (e: Exception) {
            Toast.makeText(this, getString(R.string.OPENURL_CANNOT_OPEN_FILE), Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun isRecoverableFromProcessDeath(): Boolean {
        return true
    }

    override fun infoBarModule(): String {
        return "Messages"
    }

    /**
     * The first menu item is shown only if the account config allows attachments, and the
     * my-documents item also depends on the account. A missing account, config or messages section
     * throws on !!, and the first item is hidden instead.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_activity_message_new, menu)
        try {
            val account = Application.getInstance().appComponent.sessionManager().session.account
            menu.getItem(0).isVisible = account!!.config!!.messages!!.isAllowAttachments
            val item = menu.findItem(R.id.action_menu_attachment_my_documents)
            item?.isVisible = account.allowMyDocumentsAttachments()
        } catch (npe: NullPointerException) {
            menu.getItem(0).setVisible(false)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Checks run in this order: a non-empty subject, then at least one recipient id, then,
            // when limitReceivers is not 0, the summed member count of all chips against that
            // limit. Each failure shows a dialog and returns true without sending.
            R.id.action_menu_send -> {
                val messageDraft = MessageDraft()
                messageDraft.title = subject.text.toString()
                messageDraft.txt = body.text.toString()
                messageDraft.regrecipients.addAll(to.combinedIds)
                messageDraft.ccrecipients.addAll(cc.combinedIds)
                messageDraft.bccrecipients.addAll(bcc.combinedIds)
                messageDraft.replyId = replyId
                messageDraft.forwardId = forwardId
                val limitReceivers = Application.getInstance().appComponent.sessionManager().limitReceivers
                if (messageDraft.title != null && !messageDraft.title.isEmpty()) {

                    val count = messageDraft.regrecipients.size + messageDraft.ccrecipients.size + messageDraft.bccrecipients.size
                    if (count == 0) {
                        DialogHelper.showPositiveDialog(this, 0, getString(R.string.messages),
                                getString(R.string.message_no_receivers),
                                getString(android.R.string.ok), true, null)
                    } else {
                        if (limitReceivers != 0) {
                            val groupedRecipients = ArrayList<User>()
                            groupedRecipients.addAll(to.users)
                            groupedRecipients.addAll(cc.users)
                            groupedRecipients.addAll(bcc.users)

                            var totalRecipients = 0
                            for (user in groupedRecipients) {
                                // Members are counted, not chips. For example, chips with counts
                                // 25, 1 and 1 give 27, which exceeds a limit of 25 and blocks the
                                // send.
                                totalRecipients += user.recipientMemberCount
                            }

                            if (totalRecipients > limitReceivers) {
                                showLimitReceiversWarning(limitReceivers)

                                return true
                            }
                        }

                        // The stored concept is removed before sending starts, so it is gone even
                        // if the send later fails.
                        if (mConcept != null) {
                            Application.getInstance().appComponent.messageConceptsRepository()
                                    .removeConcept(mConcept!!) { }
                        }
                        showProgressDialog(null, getString(R.string.patience))
                        try {
                            // MessageResultCallback mode 0 closes the progress dialog, shows a
                            // toast and finishes the screen. Mode 1 handles errors and shows the
                            // limit dialog when the error is a receiver-limit
                            // SendMessageException.
                            compositeDisposable.add(Application.getInstance().appComponent.messagesRepository()
                                    .sendMessage(messageDraft, attachmentAdapter.entries)
                                    .compose(Application.getInstance().appComponent.schedulerProvider().singleTransformIoToUi())
                                    .subscribe(MessageResultCallback(this, 0), MessageResultCallback(this, 1)))
                        } catch (e: IOException) {
                            // An IOException thrown while setting up the send lands here. The
                            // progress dialog opened above is closed and the failure is logged to
                            // the crash logger.
                            dismissProgressDialog()
                            DialogHelper.showPositiveDialog(this, 0, getString(R.string.messages),
                                    getString(R.string.message_not_sent),
                                    getString(android.R.string.ok), true, null)
                            Application.getInstance().appComponent.crashLogger().logException("bericht niet verstuurd", e)
                        }
                    }
                } else {
                    DialogHelper.showPositiveDialog(this, 0, getString(R.string.messages),
                            getString(R.string.message_no_title),
                            getString(android.R.string.ok), true, null)
                }
                // Send returns true directly, while the other items fall through to the super
                // call.
                return true
            }
            R.id.action_menu_attachment_my_documents -> {
                // The picker's answer returns to onActivityResult under request 933.
                val intent = MyDocPickerActivity.Companion.newIntentForPicking(this)
                startActivityForResult(intent, 933)
            }
            R.id.uploadVideo -> {
                // Each capture item checks its own permission set first. If a permission is
                // missing, it asks with its own request code (20 video, 19 photo, 16 recording, 17
                // file), and onRequestPermissionsResult repeats the same action once access is
                // granted.
                val permissions = NewMessageActivityPermissionsDispatcher.PERMISSION_TAKEVIDEO
                if (PermissionUtils.hasSelfPermissions(this, *permissions)) {
                    TakeVideoHelper.dispatchTakeVideoIntent(this)
                } else {
                    ActivityCompat.requestPermissions(this, permissions, 20)
                }
            }
            R.id.uploadPhoto -> {
                val permissions = NewMessageActivityPermissionsDispatcher.PERMISSION_TAKEPICTURE
                if (PermissionUtils.hasSelfPermissions(this, *permissions)) {
                    takePictureHelper.dispatchTakePictureIntent()
                } else {
                    ActivityCompat.requestPermissions(this, permissions, 19)
                }
            }
            R.id.uploadRecprding -> {
                val permissions = NewMessageActivityPermissionsDispatcher.PERMISSION_RECORDAUDIOANDUPLOAD
                if (PermissionUtils.hasSelfPermissions(this, *permissions)) {
                    recordAudioAndUpload()
                } else {
                    ActivityCompat.requestPermissions(this, permissions, 16)
                }
            }
            R.id.uploadFile -> {
                val permissions = NewMessageActivityPermissionsDispatcher.PERMISSION_SHOWFILEPICKER
                if (PermissionUtils.hasSelfPermissions(this, *permissions)) {
                    fileTransferHelper.selectFile(false)
                } else {
                    ActivityCompat.requestPermissions(this, permissions, 17)
                }
            }
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * A concept's recipients are appended here in a single pass guarded by mSetConceptUsers, then
     * the To/Cc limit check runs. Reply senders parked in MessagesDataHelper by newReplyIntent are
     * added to To when focus arrives, and the holder is cleared so later focus changes do not add
     * them again. Focus then moves to the body and the limit check runs again.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (mConcept != null && mSetConceptUsers) {
            mSetConceptUsers = false
            for (user in mConcept!!.toUserList) {
                if (user != null) {
                    to.append(user)
                }
            }

            for (user in mConcept!!.ccUserList) {
                if (user != null) {
                    cc.append(user)
                    showCcAndBcc()
                }
            }

            for (user in mConcept!!.bccUserList) {
                if (user != null) {
                    bcc.append(user)
                    showCcAndBcc()
                }
            }
            checkToCcLimitWarning()
        }
        if (hasFocus) {
            val users = MessagesDataHelper.INSTANCE.users
            if (users != null) {
                for (user in users) {
                    to.append(user)
                }
                MessagesDataHelper.INSTANCE.users = null
                body.requestFocus()
                checkToCcLimitWarning()
            }
        }
    }

    /**
     * Back closes an open drawer first, and otherwise goes through the same save-or-discard flow
     * as the up button.
     */
    override fun onBackPressed() {
        if (isNavDrawerOpen) {
            closeDrawer()
        } else {
            saveConceptAndFinish()
        }
    }

    public override fun onResume() {
        super.onResume()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_message
    }

    /**
     * Returns silently on devices without a microphone. Recording needs a second permission set
     * beyond the one the menu item checked; if it is missing, the request uses code 18, whose
     * grant opens the recorder dialog directly.
     */
    fun recordAudioAndUpload() {
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE)) {
            return
        }
        val permissions = NewMessageActivityPermissionsDispatcher.PERMISSION_STARTRECORDAUDIOANDUPLOAD
        if (PermissionUtils.hasSelfPermissions(this, *permissions)) {
            AudioRecorder(this, audioRecorderListener()).showAudioRecorderDialog()
        } else {
            ActivityCompat.requestPermissions(this, permissions, 18)
        }
    }

    /**
     * A recording is attached locally by its Uri; nothing is uploaded until the message itself is
     * sent.
     */
    private fun audioRecorderListener() = AudioRecorder.AudioRecorderListener { file, fileName ->
        attachmentAdapter.add(NewAttachment(fileName, Uri.fromFile(file)))
        analytics().logEvent("MEDIAUPLOAD_AUDIO_RECORDED", analyticsParamModule())
    }

    /**
     * Codes 16 and 17 repeat their action on grant and otherwise show a toast. Codes 18 to 20 act
     * only on grant, and denial does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            16 -> {
                if (PermissionUtils.verifyPermissions(*grantResults)) {
                    recordAudioAndUpload()
                } else if (!PermissionUtils
                                .shouldShowRequestPermissionRationale(this, *NewMessageActivityPermissionsDispatcher.PERMISSION_RECORDAUDIOANDUPLOAD)) {
                    Toast.makeText(this, R.string.UPLOADZONE_PERMISSION_REQUIRED_RECORD_AUDIO, Toast.LENGTH_LONG)
                            .show()
                } else {
                    Toast.makeText(this, R.string.UPLOADZONE_PERMISSION_REQUIRED_RECORD_AUDIO, Toast.LENGTH_LONG)
                            .show()
                }
            }
            17 -> {
                if (PermissionUtils.verifyPermissions(*grantResults)) {
                    fileTransferHelper.selectFile(false)
                } else if (!PermissionUtils
                                .shouldShowRequestPermissionRationale(this, *NewMessageActivityPermissionsDispatcher.PERMISSION_SHOWFILEPICKER)) {
                    Toast.makeText(this, R.string.PERMISSION_REQUIRED_EXTERNAL_STORAGE, Toast.LENGTH_LONG)
                            .show()
                } else {
                    Toast.makeText(this, R.string.PERMISSION_REQUIRED_EXTERNAL_STORAGE, Toast.LENGTH_LONG)
                            .show()
                }
            }
            18 -> if (PermissionUtils
                            .verifyPermissions(*grantResults)) {
                AudioRecorder(this, audioRecorderListener()).showAudioRecorderDialog()
            }
            19 -> if (PermissionUtils
                            .verifyPermissions(*grantResults)) {
                takePictureHelper.dispatchTakePictureIntent()
            }
            20 -> if (PermissionUtils
                            .verifyPermissions(*grantResults)) {
                TakeVideoHelper.dispatchTakeVideoIntent(this)
            }
            else -> {
            }
        }
    }

    /**
     * Only RESULT_OK (-1) results are handled, except for the my-documents picker, which answers
     * request 933 with result code 670. Camera photos (321) and images picked as files (12344)
     * open the photo editor first. The editor's result (6549) uploads the edited image, or the
     * source image when there is no result Uri. Uploads reach the adapter through callBack.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.Forest.d("requestCode: $requestCode")
        Timber.Forest.d("resultCode: $resultCode")
        Timber.Forest.d("data: $data")
        if (resultCode == -1) {
            when (requestCode) {
                6549 -> {
                    val photoEditorSDKResult = EditorSDKResult(data!!)
                    val uri = photoEditorSDKResult.resultUri
                            ?: photoEditorSDKResult.sourceUri
                    fileTransferHelper.upload(uri, callBack)
                }
                3 -> {
                    fileTransferHelper.upload(data!!.data, callBack)
                    analytics().logEvent("MEDIAUPLOAD_VIDEO_RECORDED", analyticsParamModule())
                }
                321 -> {
                    PhotoEditor.compressAndOpenPhotoEditor(this, takePictureHelper.photoFile)
                    analytics().logEvent("MEDIAUPLOAD_PICTURE_TAKEN", analyticsParamModule())
                }
                12344 -> {
                    val uri = data!!.data!!
                    if (with(PhotoEditor) { uri.isImage(this@NewMessageActivity) }) {
                        PhotoEditor.compressAndOpenPhotoEditor(this, uri)
                    } else {
                        fileTransferHelper.upload(uri, callBack)
                    }
                    analytics().logEvent("MEDIAUPLOAD_FILE_SELECTED", analyticsParamModule())
                }
            }
        } else if (resultCode == 670 && requestCode == 933) {
            // A my-documents file is attached by its id rather than a Uri, so no upload happens
            // here.
            val directoryListingFile = data!!.getSerializableExtra(DirectoryListingFile.TAG) as DirectoryListingFile
            attachmentAdapter.add(NewAttachment(directoryListingFile.name!!,
                directoryListingFile.id))
            analytics().logEvent("MEDIAUPLOAD_MYDOCS_FILE_SELECTED", analyticsParamModule())
        }
    }

    /**
     * Receives FileTransfert upload results, single or batched, and adds each one to the adapter
     * as a NewAttachment.
     */
    var callBack: UriCallback = object : UriCallback {
        override fun process(uri: Uri, fileName: String) {
            attachmentAdapter.add(NewAttachment(fileName, uri))
        }

        override fun process(uriList: MutableList<UriFileName?>) {
            for (uriFile in uriList) {
                attachmentAdapter.add(NewAttachment(uriFile!!.fileName, uriFile.uri))
            }
        }
    }

    /**
     * Sums recipientMemberCount over To and Cc only, leaving Bcc out. At 30 or more it offers to
     * move everyone to Bcc. For example, a To group with count 28 plus two Cc chips of count 1
     * gives 30 and opens the dialog.
     */
    fun checkToCcLimitWarning() {
        val groupedRecipients = ArrayList<User>()
        groupedRecipients.addAll(to.users)
        groupedRecipients.addAll(cc.users)

        var totalRecipients = 0
        for (user in groupedRecipients) {
            totalRecipients += user.recipientMemberCount
        }
        Timber.Forest.d("RecipientCounter: User total recipients selected: %d", totalRecipients)
        Timber.Forest.d("RecipientCounter: User total users selected: %d", groupedRecipients.size)

        if (totalRecipients >= 30) {
            DialogHelper.showBasicDialog(this, 0, getString(R.string.message_receivers_limit_warning_title),
                    getString(R.string.message_receivers_limit_warning_message),
                    getString(R.string.message_receivers_limit_warning_move), null, getString(android.R.string.cancel),
                    false, object : DialogHelper.SimpleDialogCallbacks {
                override fun onNegativeClick(dialog: DialogInterface) {
                    dialog.dismiss()
                }

                // Users already in Bcc, matched by combinedId, are skipped so nobody appears there
                // twice. The Bcc row is then revealed.
                override fun onPositiveClick(dialog: DialogInterface) {
                    // move all To and Cc recipients to Bcc
                    val groupedRecipients = ArrayList<User>()
                    groupedRecipients.addAll(to.users)
                    groupedRecipients.addAll(cc.users)
                    val bccCombinedIds = bcc.combinedIds
                    for (user in groupedRecipients) {
                        if (!bccCombinedIds.contains(user.combinedId)) {
                            bcc.append(user)
                        }
                    }
                    to.clearAsync()
                    cc.clearAsync()
                    showCcAndBcc()
                }

                override fun onNeutralClick(dialog: DialogInterface) {

                }
            })
        }
    }

    /**
     * Called both before sending and by MessageResultCallback when the send fails with a limit
     * error. The limit fills the message's format argument.
     */
    fun showLimitReceiversWarning(limitReceivers: Int) {
        DialogHelper.showPositiveDialog(this, 0, getString(R.string.message_receivers_limit_error_title),
                getString(R.string.message_receivers_limit_error_message, limitReceivers),
                getString(android.R.string.ok), true, null)
    }

    /**
     * An empty signature leaves the web view as it is. Otherwise it loads with the account domain
     * as base URL, falling back to plain loadData if UTF-8 decoding throws.
     */
    fun showSignature(signature: String) {
        if (!TextUtils.isEmpty(signature)) {
            signatureWebView.visibility = View.VISIBLE
            try {
                signatureWebView.loadDataWithBaseURL("https://" + Application.getInstance().appComponent.sessionManager()
                        .session.account!!.domain,
                        String(signature.toByteArray(), charset("UTF-8")),
                        "text/html", "UTF-8", null)
            } catch (e: UnsupportedEncodingException) {
                signatureWebView.loadData(signature, "text/html", "UTF-8")
            }
        }
    }

    /**
     * A form with an empty subject, empty body and no recipients in any list closes without
     * asking; attachments alone do not count. Otherwise a dialog offers to save. Cancel discards
     * the form and finishes, while save stores a Concept built from the draft, attachments and
     * chip users.
     */
    fun saveConceptAndFinish() {
        val conceptMessage = MessageDraft()
        conceptMessage.title = subject.text.toString()
        conceptMessage.txt = body.text.toString()
        conceptMessage.regrecipients.addAll(to.combinedIds)
        conceptMessage.ccrecipients.addAll(cc.combinedIds)
        conceptMessage.bccrecipients.addAll(bcc.combinedIds)
        conceptMessage.replyId = replyId
        conceptMessage.forwardId = forwardId
        if (conceptMessage.title == null || conceptMessage.title.isEmpty()) {
            if ((conceptMessage.txt == null || conceptMessage.txt.isEmpty()) && conceptMessage.regrecipients.isEmpty()
                    && conceptMessage.ccrecipients.isEmpty() && conceptMessage.bccrecipients.isEmpty()) {
                finish()
                return
            }
        }

        DialogHelper.showBasicDialog(this, 0, getString(R.string.messages_saveConcept_title),
                getString(R.string.messages_saveConcept_message),
                getString(R.string.messages_saveConcept_save), null, getString(R.string.messages_saveConcept_cancel),
                false, object : DialogHelper.SimpleDialogCallbacks {
            override fun onNegativeClick(dialog: DialogInterface) {
                dialog.dismiss()
                finish()
            }

            // The Single succeeds only inside addConcept's callback, so the dialog is dismissed
            // and the screen finishes only after the store reports back.
            override fun onPositiveClick(dialog: DialogInterface) {
                val entries = attachmentAdapter.entries
                // store the draft as a concept, then close the screen
                val saveConcept = Single.create<Boolean> { emitter ->
                    val concept = Concept(conceptMessage, entries, to.users, cc.users, bcc.users)
                    Application.getInstance().appComponent.messageConceptsRepository().addConcept(concept) {
                        emitter.onSuccess(true)
                    }
                }
                compositeDisposable.add(saveConcept
                        .compose(Application.getInstance().appComponent.schedulerProvider().singleTransformIoToUi())
                        .subscribe(Consumer<Boolean> {
                            dialog.dismiss()
                            finish()
                        }))
            }

            override fun onNeutralClick(dialog: DialogInterface) {

            }
        })
    }

    /**
     * This is one-way: nothing in this class hides the Cc and Bcc rows again or brings the toggle
     * button back.
     */
    fun showCcAndBcc() {
        btnShowCcBcc.visibility = View.GONE
        linearCc.visibility = View.VISIBLE
        linearBcc.visibility = View.VISIBLE
        dividerCc.visibility = View.VISIBLE
        dividerBcc.visibility = View.VISIBLE
    }

    fun analytics(): Analytics {
        return Application.getInstance().appComponent.analytics()
    }

    /**
     * Every analytics event from this screen, including those logged through AudioRecordedListener
     * mode 0, tags module as messages.
     */
    fun analyticsParamModule(): Bundle {
        val bundle = Bundle()
        bundle.putString("module", "messages")
        return bundle
    }

    companion object {
        /**
         * Reply senders do not travel in the intent. They are parked in MessagesDataHelper and
         * picked up by onWindowFocusChanged once the new screen gains focus. No forwardId is put,
         * so onCreate reads it as 0.
         */
        @JvmStatic
        fun newReplyIntent(context: Context, replyId: Long, subject: String, senders: List<User>,
                           body: String, sender: String, date: String): Intent {
            val intent = Intent(context, NewMessageActivity::class.java)
            MessagesDataHelper.INSTANCE.users = senders
            intent.putExtra("replyId", replyId)
            intent.putExtra("subject", subject)
            intent.putExtra("ARG_PREVIOUS_MESSAGE_BODY", body)
            intent.putExtra("ARG_PREVIOUS_MESSAGE_SENDER", sender)
            intent.putExtra("ARG_PREVIOUS_MESSAGE_DATE", date)
            return intent
        }

        /**
         * A forward starts without recipients; the forwarded message is shown below the new text.
         */
        @JvmStatic
        fun newForwardIntent(context: Context, forwardId: Long, subject: String, body: String?,
                             sender: String?, date: String?): Intent {
            // No replyId is put, so onCreate reads it as 0, and no users are parked in
            // MessagesDataHelper.
            val intent = Intent(context, NewMessageActivity::class.java)
            intent.putExtra("forwardId", forwardId)
            intent.putExtra("subject", subject)
            intent.putExtra("ARG_PREVIOUS_MESSAGE_BODY", body)
            intent.putExtra("ARG_PREVIOUS_MESSAGE_SENDER", sender)
            intent.putExtra("ARG_PREVIOUS_MESSAGE_DATE", date)
            return intent
        }
    }
}
