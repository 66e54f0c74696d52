/*
 * Lists the entries of one user's upload zone and lets the user add files or attach corrections to
 * existing entries. An add-menu button or a FileListener correction callback sets mUploadZoneType
 * (and, for corrections, mCorrectionSelectedItem), then launches a picker, the camera, the audio
 * recorder or the My Docs picker. Most results pass through fileTransfert into addFileAndProceed,
 * which stores the bytes and hands a FileUploadCallback to the repository; that callback calls
 * back into addCommentAndUpload, whose dialog feeds submitFileOrCorrection. A My Docs pick skips
 * the byte upload and goes straight to the comment dialog. The stored type is read only when the
 * dialog opens and when the submit runs, so its value at those moments decides the target item.
 */
package be.garvevel.mobile.modules.courses.uploadzone

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.EditText
import android.widget.ListView
import android.widget.Switch
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.callback.UriCallback
import be.garvevel.mobile.logging.interfaces.Analytics
import be.garvevel.mobile.model.ICanShareContent
import be.garvevel.mobile.model.UriFileName
import be.garvevel.mobile.model.courses.Item
import be.garvevel.mobile.model.courses.ItemType
import be.garvevel.mobile.model.courses.UploadZoneType
import be.garvevel.mobile.model.mydoc.DirectoryListingFile
import be.garvevel.mobile.modules.BaseFragment
import be.garvevel.mobile.modules.courses.uploadzone.adapters.FileAdapter
import be.garvevel.mobile.modules.courses.uploadzone.helpers.DataHelper
import be.garvevel.mobile.modules.courses.uploadzone.listeners.FileListener
import be.garvevel.mobile.modules.externalapp.activities.ContentShareActivity
import be.garvevel.mobile.modules.externalapp.helpers.ContentShareHelper
import be.garvevel.mobile.modules.mydoc.picker.MyDocPickerActivity
import be.garvevel.mobile.network.responses.StringResponse
import be.garvevel.mobile.network.utils.DownloadUtils
import be.garvevel.mobile.services.utils.OkHttpUtils
import be.garvevel.mobile.services.utils.SMSCResponseHandler
import be.garvevel.mobile.utils.BrowserUtils
import be.garvevel.mobile.utils.FileTransfert
import be.garvevel.mobile.utils.TakePictureHelper
import be.garvevel.mobile.utils.askCameraPermission
import be.garvevel.mobile.utils.askRecordAudioPermission
import be.garvevel.mobile.utils.askStoragePermission
import be.garvevel.widget.audio.AudioRecorder
import be.garvevel.widget.dialogs.DialogHelper
import be.garvevel.widget.dialogs.FailureClickListener
import be.garvevel.widget.dialogs.SuccessClickListener
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import java.io.File
import kotlinx.coroutines.launch
import ly.img.android.pesdk.backend.model.EditorSDKResult
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.ui.activity.PhotoEditorActivityResultContract
import be.garvevel.widget.photoeditor.PhotoEditor
import timber.log.Timber

/**
 * Implements ICanShareContent so that shared content arrives through uploadContent, and
 * DownloadUtils.Callback so that a failed download or open started from the list ends in a dialog.
 */
class FileListFragment : BaseFragment(), ICanShareContent, DownloadUtils.Callback {
    private val coursesRepository = Application.getInstance().appComponent.coursesRepository()
    private val schedulerProvider = Application.getInstance().appComponent.schedulerProvider()
    private val sessionManager = Application.getInstance().appComponent.sessionManager()

    /**
     * The user entry whose zone is shown. It is read from the "user" argument in onCreate and
     * refreshed in place by findAll. Most methods dereference it with !!, so the argument must not
     * be null.
     */
    private var mUser: Item? = null
    /**
     * The entry a correction attaches to. Each correction entry point sets it, and
     * submitFileOrCorrection reads it only when mUploadZoneType is uploadcorrection.
     */
    private var mCorrectionSelectedItem: Item? = null

    /**
     * Backs mAdapter. The same list instance is handed to FileAdapter, so findAll refills it in
     * place instead of reassigning it.
     */
    private val mItems = mutableListOf<Item>()

    private lateinit var mAddMenu: FloatingActionMenu
    private lateinit var mAddMenuAddFile: FloatingActionButton
    private lateinit var mAddMenuTakePicture: FloatingActionButton
    private lateinit var mAddMenuTakeVideo: FloatingActionButton
    private lateinit var mAddMenuRecordAudio: FloatingActionButton
    private lateinit var mAddMenuTakeMyDoc: FloatingActionButton
    private lateinit var mListView: ListView
    /**
     * Index of the first visible row at the previous scroll event. Comparing against it gives the
     * scroll direction that hides or shows the add menu.
     */
    private var mPreviousVisibleItem: Int = 0
    private lateinit var mAdapter: FileAdapter
    /**
     * When true, the add menu stays hidden. Tapping a file offers to save shared content as a
     * correction instead of opening the file. A successful submit inside ContentShareActivity also
     * marks the share as done.
     */
    private var mDisableActions = false
    /**
     * Chooses both the comment dialog and the target item of the submit. The correction entry
     * points switch it to uploadcorrection and the add menu entries set it back to uploadfile, so
     * uploads from the add menu go out as the user's own file.
     */
    private var mUploadZoneType: UploadZoneType = UploadZoneType.uploadfile

    /**
     * Created in onCreate with this fragment. The result handlers call it, so it must be set
     * before any launched activity returns.
     */
    lateinit var fileTransfert: FileTransfert
    /**
     * Owns photoFile, which the camera writes into. It is read after a picture is taken and
     * deleted after each successful submit.
     */
    lateinit var mTakePictureHelper: TakePictureHelper

    private lateinit var selectFileForResult: ActivityResultLauncher<Intent>
    private lateinit var takePictureForResult: ActivityResultLauncher<Intent>
    private lateinit var takeVideoForResult: ActivityResultLauncher<Intent>
    private lateinit var editPictureForResult: ActivityResultLauncher<SettingsList>
    private lateinit var pickMyDocFileForResult: ActivityResultLauncher<Intent>

    /**
     * Tells the sharing flow whether this zone accepts uploads. Returns false when no user is set.
     */
    override fun canUploadContent(): Boolean {
        return mUser?.isUpload_allowupload ?: false
    }

    private val callBack = object : UriCallback {
        // Receives the Uri and display name that fileTransfert.upload produces for a picked file,
        // a recorded video or an edited picture, and sends them on with no preset destination.
        override fun process(uri: Uri, fileName: String) {
            uri.toString()
            addFileAndProceed(uri, null, fileName, null)
        }

        override fun process(list: List<UriFileName>) {
            // not implemented, supports only one file
        }
    }

    fun analytics(): Analytics {
        return Application.getInstance().appComponent.analytics();
    }

    /**
     * Every MEDIAUPLOAD_* event in this file is logged with this bundle, which tags it with module
     * uploadzone.
     */
    fun analyticsParamModule(): Bundle {
        return Bundle().apply { putString("module", "uploadzone") };
    }

    /**
     * The launchers are registered in the constructor because the Activity Result API requires
     * registration before the fragment is started. The handlers do not know which entry point
     * launched them; the stored mUploadZoneType decides where the upload goes.
     */
    init {
        // Handles a picked file. Images are compressed and opened in the photo editor, and
        // editPictureForResult then uploads the result. Any other file is uploaded directly. A
        // cancelled pick does nothing.
        selectFileForResult = registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                analytics().logEvent("MEDIAUPLOAD_FILE_SELECTED",analyticsParamModule())
                result.data?.let { intent ->
                    if (with(PhotoEditor) { intent.data!!.isImage(requireContext()) }) {

                        // Compression is a suspend call, so it runs in lifecycleScope and is
                        // cancelled if the fragment is destroyed before it finishes.
                        lifecycleScope.launch {
                            val list = PhotoEditor.compressAndGetSettingsListSuspend(requireContext(), intent.data)
                            editPictureForResult.launch(list)
                        }
                    } else {
                        fileTransfert.upload(intent.data, callBack)
                    }
                }
            }
        }

        takePictureForResult = registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                analytics().logEvent("MEDIAUPLOAD_PICTURE_TAKEN",analyticsParamModule())
                // The returned intent is not needed; the picture itself is read
                // from the file TakePictureHelper prepared before launch.
                run {
                    lifecycleScope.launch {
                        val list = PhotoEditor.compressAndGetSettingsListSuspend(requireContext(), mTakePictureHelper.photoFile)
                        editPictureForResult.launch(list)
                    }
                }
            }
        }

        // A recorded video is uploaded from the returned Uri without going through the editor.
        takeVideoForResult = registerForActivityResult(StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                analytics().logEvent("MEDIAUPLOAD_VIDEO_RECORDED",analyticsParamModule())
                result.data?.let { intent ->
                    fileTransfert.upload(intent.data, callBack)
                }
            }
        }

        // Runs for both picked and camera images and has no result-code check, so every editor
        // result leads to an upload. When resultUri is null, sourceUri is uploaded instead.
        editPictureForResult = registerForActivityResult(PhotoEditorActivityResultContract()) { result: EditorSDKResult ->
            val uri = if (result.resultUri == null) result.sourceUri else result.resultUri
            fileTransfert.upload(uri, callBack)
        }

        // Only result code 670 with data counts as a pick. The DirectoryListingFile is already in
        // My Docs, so no bytes are uploaded; its name and id go straight to the comment dialog,
        // and the id stands in for a destination.
        pickMyDocFileForResult = registerForActivityResult(StartActivityForResult()) { result ->
            if (result.data != null && result.resultCode == 670) {
                analytics().logEvent("MEDIAUPLOAD_MYDOCS_FILE_SELECTED",analyticsParamModule())
                val file = result.data!!.getSerializableExtra(DirectoryListingFile.TAG) as DirectoryListingFile
                addCommentAndUpload(file.name, null, file.id)
            }
        }
    }

    companion object {
        val logTag: String = FileListFragment::class.java.name

        @JvmStatic
        @JvmOverloads
        fun newInstance(user: Item?, disableActions: Boolean = false): FileListFragment {
            return FileListFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("user", user)
                    putBoolean("disableActions", disableActions)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sendDataToGoogleAnalytics("Uploadzone files list")

        mUser = requireArguments().getParcelable("user")
        mDisableActions = requireArguments().getBoolean("disableActions")

        // Asks the host activity to rebuild its options menu once the arguments are read.
        activity?.invalidateOptionsMenu()

        // The adapter is built here, before onCreateView attaches it to the list, and it shares
        // mItems with the fragment.
        mAdapter = FileAdapter(context, mItems, mDisableActions, object : FileListener {
            override fun openFile(selectedItem: Item) {

                // In share mode a tap never opens the file. Only a non-pupil account tapping an
                // uploadfile entry is offered to save the shared content as a correction on it;
                // any other tap does nothing.
                if (mDisableActions) {
                    if (selectedItem.uploadZoneType == UploadZoneType.uploadfile && !sessionManager.session.account.isPupil) {
                        DialogHelper.showBasicDialog(context, 0,
                            getString(R.string.OPENURL_SAVE_TO_UPLOADZONE),
                            getString(R.string.SMSC_UPLOADZONE_ADD_CORRECTION),
                            getString(android.R.string.ok), null,
                            getString(android.R.string.cancel), true,
                            object : DialogHelper.SimpleDialogCallbacks {
                                override fun onPositiveClick(dialog: DialogInterface) {
                                    // The type and the item must be set before uploadContent,
                                    // because the comment dialog and the submit that follow the
                                    // byte upload read them.
                                    mUploadZoneType = UploadZoneType.uploadcorrection
                                    mCorrectionSelectedItem = selectedItem
                                    uploadContent(ContentShareHelper.uri!!)
                                }

                                override fun onNegativeClick(dialog: DialogInterface) {}

                                override fun onNeutralClick(dialog: DialogInterface) {}
                            })
                    }
                } else {
                    // Outside share mode a tap downloads the item and opens it. Failures come back
                    // through onDownloadFailed and onFileOpenFailed.
                    val downloadUtils = Application.getInstance().appComponent.downloadUtils()
                    downloadUtils.downloadAndOpenFile(requireContext(), selectedItem.url, selectedItem.title, this@FileListFragment)
                }
            }

            // A text-only correction. Since there is no file, the dialog opens at once with
            // fileName, destination and My Docs id all null.
            override fun addCorrectionTextNote(item: Item) {
                mUploadZoneType = UploadZoneType.uploadcorrection
                mCorrectionSelectedItem = item

                addCommentAndUpload(null, null,null)
            }

            // Each correction entry point below stores the type and item first, then reuses the
            // launchers of the add menu.
            override fun addCorrectionFile(item: Item) {
                mUploadZoneType = UploadZoneType.uploadcorrection
                mCorrectionSelectedItem = item

                this@FileListFragment.askStoragePermission {
                    selectFileForResult.launch(FileTransfert.getSelectFileIntent(requireContext(), false))
                }
            }

            override fun addCorrectionAudio(item: Item) {
                mUploadZoneType = UploadZoneType.uploadcorrection
                mCorrectionSelectedItem = item

                recordAudioAndUpload()
            }

            override fun addCorrectionTakePicture(item: Item) {
                mUploadZoneType = UploadZoneType.uploadcorrection
                mCorrectionSelectedItem = item

                this@FileListFragment.askCameraPermission {
                    takePictureForResult.launch(mTakePictureHelper.takePictureIntent())
                }
            }

            override fun addCorrectionTakeVideo(item: Item) {
                mUploadZoneType = UploadZoneType.uploadcorrection
                mCorrectionSelectedItem = item

                this@FileListFragment.askCameraPermission {
                    takeVideoForResult.launch(Intent(MediaStore.ACTION_VIDEO_CAPTURE))
                }
            }

            override fun openUnplag(item: Item) {
                BrowserUtils.open(context, item.plagiarismInfo!!.link, false)
            }
        })

        // Both helpers are bound to this fragment. They are created before any view is built, so
        // they already exist when a button can launch anything.
        fileTransfert = FileTransfert(this)
        mTakePictureHelper = TakePictureHelper(this)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_uploadzone_file_list, parent, false)
        mAddMenu = root.findViewById(R.id.add_menu)
        mAddMenuAddFile = root.findViewById(R.id.action_menu_add_file)
        mAddMenuRecordAudio = root.findViewById(R.id.action_menu_record_audio)
        mAddMenuTakePicture = root.findViewById(R.id.action_menu_take_picture)
        mAddMenuTakeVideo = root.findViewById(R.id.action_menu_take_video)
        mAddMenuTakeMyDoc = root.findViewById(R.id.action_menu_take_my_doc)
        mListView = root.findViewById(R.id.list)

        // This view is shown while mItems is empty, including before findAll returns.
        mListView.emptyView = getConfiguredEmptyView(root, ContextCompat.getDrawable(requireContext(), R.drawable.grey_import),
            getString(R.string.SMSC_UPLOADZONE_STUDENT_NO_UPLOADS), false, null)

        mListView.adapter = mAdapter

        return root
    }

    /**
     * Runs after onCreateView and onViewCreated, so the views that findAll and updateMenu use
     * already exist.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        findAll()
        updateMenu()

        // Without a camera, the picture and video buttons of the add menu are hidden. The
        // adapter's correction camera actions are not affected here.
        if(!requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            mAddMenuTakePicture.visibility = View.GONE
            mAddMenuTakeVideo.visibility = View.GONE
        }

        // Every add-menu button closes the menu and resets the type to uploadfile, so an earlier
        // correction does not redirect this upload. mCorrectionSelectedItem is left unchanged, but
        // uploadfile never reads it.
        mAddMenuAddFile.setOnClickListener {
            mAddMenu.close(true)
            mUploadZoneType = UploadZoneType.uploadfile

            this@FileListFragment.askStoragePermission {
                selectFileForResult.launch(FileTransfert.getSelectFileIntent(requireContext(), false))
            }
        }

        mAddMenuRecordAudio.setOnClickListener {
            mAddMenu.close(true)
            mUploadZoneType = UploadZoneType.uploadfile

            recordAudioAndUpload()
        }

        mAddMenuTakePicture.setOnClickListener {
            mAddMenu.close(true)
            mUploadZoneType = UploadZoneType.uploadfile

            this@FileListFragment.askCameraPermission {
                takePictureForResult.launch(mTakePictureHelper.takePictureIntent())
            }
        }

        mAddMenuTakeVideo.setOnClickListener {
            mAddMenu.close(true)
            mUploadZoneType = UploadZoneType.uploadfile

            this@FileListFragment.askCameraPermission {
                takeVideoForResult.launch(Intent(MediaStore.ACTION_VIDEO_CAPTURE))
            }
        }

        mAddMenuTakeMyDoc.setOnClickListener {
            mAddMenu.close(true)
            mUploadZoneType = UploadZoneType.uploadfile

            // The My Docs picker is launched without a permission request, unlike the storage and
            // camera paths.
            val pickMyDocFileIntent = MyDocPickerActivity.newIntentForPicking(context)
            pickMyDocFileForResult.launch(pickMyDocFileIntent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The action bar title is set only for a non-empty user title; otherwise the existing
        // title stays.
        if (mUser!!.title != null && mUser!!.title.isNotEmpty()) {
            setActionBarTitle(mUser!!.title)
        }

        mListView.choiceMode = AbsListView.CHOICE_MODE_NONE
    }

    private fun findAll() {
        // Reloads the zone's entries and flattens two levels: for children A (with children a1,
        // a2) and B, mItems becomes [A, a1, a2, B]. On error, the status message is shown and the
        // list keeps its old content.
        val disposable = coursesRepository.findAllUploadzone(mUser, false)
            .compose(schedulerProvider.singleTransformIoToUi())
            .subscribe({
                // The fresh children are also stored on mUser, and nrchildren is kept equal to
                // their count; for example, 3 children give nrchildren 3.
                mUser!!.childrenList = it
                mUser!!.nrchildren = mUser!!.childrenList.size

                mItems.clear()
                for (item in mUser!!.childrenList) {
                    mItems.add(item)
                    mItems.addAll(item.childrenList)
                }
                mAdapter.notifyDataSetChanged()

                dismissProgressDialog()
                showHideProgress(R.id.progress, R.id.content, true)
                dismissProgressDialog()
            }, {
                Timber.e(it)
                SMSCResponseHandler.showErrorMessage(context, OkHttpUtils.getStatusCodeFromThrowable(it))

            })

        compositeDisposable.add(disposable)
    }

    internal fun updateMenu() {
        // The menu is shown only if the user may upload, the current folder's upload zone is open
        // and actions are not disabled.
        if (mUser!!.isUpload_allowupload
                && DataHelper.INSTANCE.currentFolderItem.isUploadZoneOpen && !mDisableActions) {
            mAddMenu.showMenu(true)
            mListView.setOnScrollListener(object : AbsListView.OnScrollListener {
                override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
                    // Scrolling down hides the menu and scrolling up shows it; for example, with 3
                    // as the previous value, 5 hides it, 2 shows it, and 3 changes nothing.
                    if (firstVisibleItem > mPreviousVisibleItem) {
                        mAddMenu.hideMenu(true)
                    } else if (firstVisibleItem < mPreviousVisibleItem) {
                        mAddMenu.showMenu(true)
                    }
                    mPreviousVisibleItem = firstVisibleItem
                }

                override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}
            })
        } else {
            // Hides the menu without animation and drops the listener, so scrolling cannot bring
            // the menu back.
            mAddMenu.hideMenu(false)
            mListView.setOnScrollListener(null)
        }
    }

    /**
     * @param myDocId in case there is no fileDestination: the id of a file picked from My Docs is used instead
     */
    fun addCommentAndUpload(fileName: String?, fileDestination: String?, myDocId: String?) {
        // Reached after a byte upload, after a My Docs pick, or for a text-only correction. The
        // dialog shown, and whether anything happens at all, depends on the type at the moment of
        // the call.
        when (mUploadZoneType) {
            UploadZoneType.uploadfile -> {
                val context = context
                val title = getString(R.string.SMSC_UPLOADZONE_DESCRIPTION)

                // The uploadfile dialog's OK listener is given the edit text and this response,
                // whose onSuccess submits with allowNewUpload false. onFailure does nothing, so
                // Cancel submits nothing.
                val commentResponse: StringResponse = object : StringResponse() {
                    override fun onSuccess(comment: String) {
                        submitFileOrCorrection(comment, fileName, fileDestination, false, myDocId)
                    }

                    override fun onFailure() {}
                }

                // When the fragment is detached there is no dialog, and the upload is never
                // submitted.
                if (context == null) return

                val view = LayoutInflater.from(context).inflate(R.layout.popup_edit_text_multiline, null)
                val editText = view.findViewById<EditText>(R.id.editText)
                AlertDialog.Builder(context)
                    .setTitle(title)
                    .setView(view)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, SuccessClickListener(editText, commentResponse))
                    .setNegativeButton(android.R.string.cancel, FailureClickListener(commentResponse))
                    .show()
            }
            UploadZoneType.uploadcorrection -> {

                // The correction dialog adds a switch, and its checked state becomes
                // allowNewUpload in the submit.
                val view = LayoutInflater.from(context).inflate(R.layout.popup_upload_zone_add_correction, null)
                val editText = view.findViewById<View>(R.id.editText) as EditText
                val allowNewUploadSwitch = view.findViewById<View>(R.id.switch_allow_new_upload) as Switch

                AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.SMSC_UPLOADZONE_DESCRIPTION))
                    .setView(view)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok) { dialog, _ ->
                    submitFileOrCorrection(editText.text.toString(), fileName, fileDestination, allowNewUploadSwitch.isChecked, myDocId)
                    dialog.dismiss()
                    }
                    .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }
            else -> {}
        }
    }

    fun addFileAndProceed(uri: Uri?, fileToUpload: File?, fileName: String?, fileDestination: String?) {
        // The progress dialog is dismissed by FileUploadCallback on either outcome, or by the
        // error handler here if the destination request fails; that failure shows no message.
        showProgressDialog(getString(R.string.uploaden), getString(R.string.patience), false)

        val disposable = coursesRepository.requestFileDestination()
            .compose(schedulerProvider.singleTransformIoToUi())
            .subscribe({ destination ->
                val fileCallback = FileUploadCallback(this, fileName, fileDestination ?: destination, null)

                // The upload's outcome arrives through fileCallback rather than through this
                // subscription.
                coursesRepository.uploadFile(uri, fileName, fileToUpload, fileDestination ?: destination, fileCallback)
            }) { dismissProgressDialog() }

        compositeDisposable.add(disposable)
    }

    fun recordAudioAndUpload() {
        // On a device without a microphone, the call returns silently.
        if (!requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE)) {
            return
        }

        askRecordAudioPermission {
            AudioRecorder(requireActivity(), AudioRecorder.AudioRecorderListener { audioFile, fileName ->
                analytics().logEvent("MEDIAUPLOAD_AUDIO_RECORDED", analyticsParamModule())
                // Sent as a file (no Uri), so the recording is deleted once uploaded.
                addFileAndProceed(null, audioFile, fileName, null)
            }).showAudioRecorderDialog()
        }
    }

    /**
     * @param myDocId in case there is no fileDestination: the id of a file picked from My Docs is used instead
     */
    private fun submitFileOrCorrection(comment: String, fileName: String?, fileDestination: String?, allowNewUpload: Boolean, myDocId: String?) {
        // Blocks the UI with a progress dialog until the submit succeeds or fails.
        showProgressDialog(getString(R.string.uploaden), getString(R.string.patience), false)

        // A file goes to the user's own entry and a correction goes to the selected item; any
        // other type falls back to the user.
        val itemDetail = when (mUploadZoneType) {
            UploadZoneType.uploadfile -> mUser
            UploadZoneType.uploadcorrection -> mCorrectionSelectedItem
            else -> mUser
        }

        val disposable = coursesRepository.submitPresentedFile(itemDetail, comment, fileName, mUploadZoneType, fileDestination, allowNewUpload, myDocId)
            .compose(schedulerProvider.singleTransformIoToUi())
            .subscribe({
                dismissProgressDialog()

                // The message reads mUploadZoneType when the response arrives, not when the submit
                // started.
                DialogHelper.showPositiveDialog(
                    context,
                    0,
                    getString(R.string.SMSC_UPLOADZONE_SUBMIT_SUCCESS),
                    getString(
                        if (mUploadZoneType ==
                            UploadZoneType.uploadcorrection
                        )
                            R.string.SMSC_UPLOADZONE_SUBMIT_SUCCESS_CORRECTION
                        else
                            R.string.SMSC_UPLOADZONE_SUBMIT_SUCCESS_FILE
                    ),
                    getString(android.R.string.ok),
                    true,
                    null
                )

                // Reloads the list, then removes the recorded audio and the camera photo whether
                // or not this upload used them.
                findAll()
                AudioRecorder.deleteAudio()

                // Any exception from reaching or deleting photoFile is logged, so the rest of the
                // success handling still runs.
                try {
                    mTakePictureHelper.photoFile.path
                        .let {
                            File(it).delete()
                        }
                } catch (e: Exception) {
                    Timber.e(e)
                }

                // In share mode, a successful submit shows a toast, hides the
                // add-from-external-app menu item and sets fileAlreadyUploaded on the activity.
                if (mDisableActions && activity is ContentShareActivity) {
                    val activity = activity as ContentShareActivity?
                    Toast.makeText(activity, activity!!.getString(R.string.OPENURL_PLACED_MESSAGE), Toast.LENGTH_LONG).show()
                    activity.optionsMenu!!.findItem(R.id.action_menu_add_file_from_external_app).isVisible = false
                    activity.fileAlreadyUploaded = true
                }

                // Refetches the current folder's upload zone listing, then closes it and reopens
                // the same folder item with the fresh content in DataHelper.
                val folderItemDetail = DataHelper.INSTANCE.currentFolderItem

                coursesRepository.findAll(ItemType.uploadzone, folderItemDetail.courseID,
                    folderItemDetail.parentID, folderItemDetail.courseSsID,
                    false, folderItemDetail.parentID, false)
                    .compose(schedulerProvider.singleTransformIoToUi())
                    .subscribe({ currentFolderContent ->
                        DataHelper.INSTANCE.closeFolder()
                        DataHelper.INSTANCE.openFolder(folderItemDetail, true, currentFolderContent)
                    }, OkHttpUtils.newErrorMessageHandler(context)).also { compositeDisposable.add(it) }

            }) {
                // On failure, the recorded audio is deleted as well, and the error is shown only
                // while a context exists.
                AudioRecorder.deleteAudio()
                dismissProgressDialog()

                if (context != null)
                    SMSCResponseHandler.showErrorMessage(context, OkHttpUtils.getStatusCodeFromThrowable(it))
            }

        compositeDisposable.add(disposable)
    }

    /**
     * DownloadUtils can report after the fragment is detached; with no context, no dialog is
     * shown.
     */
    override fun onDownloadFailed() {
        if (context != null) {
            DialogHelper.showDownloadFailedDialog(context)
        }
    }

    override fun onFileOpenFailed() {
        if (context != null) {
            DialogHelper.showOpenFileFailedDialog(context)
        }
    }

    override fun uploadContent(uri: Uri) {
        // Shared content enters here and takes the same path as a picked file. mUploadZoneType is
        // not reset, so it uploads as whatever the last entry point set, which is a correction
        // when reached from openFile.
        val fileName: String = FileTransfert.getDisplayName(context, uri)
        addFileAndProceed(uri, null, fileName, null)
    }
}
