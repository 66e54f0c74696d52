/*
 * Lifecycle drives the presenter: onCreate builds the presenter, payload, adapter and helpers,
 * onViewCreated attaches the view and starts the first load, and onDestroyView detaches it. Each
 * user request shows a loading overlay and goes to the presenter, whose answers return through the
 * View methods; finished actions call loadData again. The options menu is recomputed from the
 * adapter's selection state in onPrepareOptionsMenu every time invalidateOptionsMenu runs. Child
 * screens (opened folder, restore picker, file chooser, camera) report back in onActivityResult
 * and permission grants in onRequestPermissionsResult, keyed by the codes in the companion.
 */
package be.garvevel.mobile.modules.mydoc.directorylisting

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.callback.UriCallback
import be.garvevel.mobile.common.SMSCSnackBar
import be.garvevel.mobile.common.views.recyclerview.SMSCListDivider
import be.garvevel.mobile.core.ui.SMSCRelativeLayout
import be.garvevel.mobile.dagger.appComponent
import be.garvevel.mobile.databinding.FragmentDirectorylistingBinding
import be.garvevel.mobile.model.FolderType
import be.garvevel.mobile.model.Payload
import be.garvevel.mobile.model.UriFileName
import be.garvevel.mobile.model.ViewMode
import be.garvevel.mobile.model.mydoc.DirectoryListingFile
import be.garvevel.mobile.model.mydoc.DirectoryListingFolder
import be.garvevel.mobile.model.mydoc.DirectoryListingItem
import be.garvevel.mobile.model.mydoc.MyDocActionType
import be.garvevel.mobile.modules.mydoc.color.ChooseColorDialogFragment
import be.garvevel.mobile.modules.mydoc.directorylisting.adapter.DirectoryListingAdapter
import be.garvevel.mobile.modules.mydoc.directorylisting.adapter.DirectoryListingAdapterMode
import be.garvevel.mobile.modules.mydoc.helpers.MyDocDialogs
import be.garvevel.mobile.modules.mydoc.picker.MyDocPickerActivity
import be.garvevel.mobile.network.requests.CreateAttachmentRequest
import be.garvevel.mobile.network.utils.DownloadUtils
import be.garvevel.mobile.services.utils.SMSCResponseHandler
import be.garvevel.mobile.statusCode
import be.garvevel.mobile.utils.FileTransfert
import be.garvevel.mobile.utils.TakePictureHelper
import be.garvevel.mobile.utils.TakeVideoHelper
import be.garvevel.widget.audio.AudioRecorder
import be.garvevel.widget.dialogs.DialogHelper
import permissions.dispatcher.PermissionUtils

/**
 * "My documents": one folder of the user's documents (or the recent, favourites or trash list), as
 * a list or a grid. Folders open in a DirectoryListingActivity of their own; files are downloaded
 * and opened. The add menu uploads a file, a photo, a video or a recording into the folder shown, or
 * creates a folder in it; selected items can be (un)favourited, moved to the trash, renamed,
 * coloured or, in the trash, restored.
 */
class DirectoryListingFragment : Fragment(), DirectoryListingContract.View,
    DirectoryListingAdapter.TapListener, DirectoryListingAdapter.ItemListener, DownloadUtils.Callback,
    MyDocDialogs.MyDocDialogListener, ChooseColorDialogFragment.Listener {

    /**
     * Obtained from the Dagger app component in onCreate; attached in onViewCreated and detached
     * in onDestroyView, matching the binding's lifetime.
     */
    lateinit var presenter: DirectoryListingContract.Presenter
    /**
     * Read from the arguments in onCreate; folderType picks the data source, title, empty state
     * and add-menu visibility, and item is null for the top folder and the special lists.
     */
    lateinit var payload: Payload<DirectoryListingFolder>
    /**
     * Created once in onCreate and kept across view recreation; it is set again as the
     * RecyclerView's adapter on every view-mode switch.
     */
    lateinit var adapter: DirectoryListingAdapter
    lateinit var fileTransferHelper: FileTransfert
    /**
     * Holds photoFile, read back in onActivityResult after REQUEST_TAKE_PICTURE succeeds, so the
     * same instance must live from dispatch to result.
     */
    lateinit var takePictureHelper: TakePictureHelper

    /**
     * Set between onCreateView and onDestroyView; the add menu's click listener reads it.
     */
    var _binding: FragmentDirectorylistingBinding? = null
    /**
     * The errorPlaceHolder layout switches between loading, empty and content; being lateinit, any
     * use before onViewCreated throws.
     */
    private lateinit var progressRelativeLayout: SMSCRelativeLayout
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private var optionsMenu: Menu? = null

    /**
     * Both overloads go through upload, so a multi-file pick becomes one upload request per file,
     * each showing the loading overlay again.
     */
    private val uploadCallback = object : UriCallback {
        override fun process(uri: Uri, fileName: String) {
            upload(uri, fileName)
        }

        override fun process(list: List<UriFileName>) {
            list.forEach { upload(it.uri, it.fileName) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = appComponent().directoryListingPresenter()
        // getSerializable returns a plain Serializable, so the generic cast cannot be checked at
        // run time; missing arguments make requireArguments throw, and a missing key makes the
        // cast fail on null.
        @Suppress("UNCHECKED_CAST")
        payload = requireArguments().getSerializable(PARAM_MY_DOC_PAYLOAD) as Payload<DirectoryListingFolder>
        // The adapter's mode and folder type stay fixed from the payload; only its viewMode
        // changes later.
        adapter = DirectoryListingAdapter(DirectoryListingAdapterMode.DEFAULT, payload.mode, payload.folderType)
        adapter.tapListener = this
        adapter.itemListener = this
        fileTransferHelper = FileTransfert(this)
        takePictureHelper = TakePictureHelper(this)
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are never called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentDirectorylistingBinding.inflate(inflater, container, false)
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before the first loadData below so the presenter has a view to answer to.
        presenter.attachView(this)
        progressRelativeLayout = view.findViewById(R.id.errorPlaceHolder)
        swipeRefreshLayout = view.findViewById(R.id.refreshLayout)
        recyclerView = view.findViewById(R.id.recyclerView)
        // Pull-to-refresh passes true, which skips the overlay because the refresh spinner already
        // shows; setData and showError stop that spinner.
        swipeRefreshLayout.setOnRefreshListener { loadData(true) }

        // Non-null here because onCreateView set it just before this callback.
        val binding = _binding!!
        // The second argument tells the shared DirectoryListingClickListener which entry was
        // clicked: 0 add file, 1 record audio, 2 take picture, 3 take video, 4 create folder.
        binding.actionMenuAddFile.setOnClickListener(DirectoryListingClickListener(this, 0))
        binding.actionMenuRecordAudio.setOnClickListener(DirectoryListingClickListener(this, 1))
        binding.actionMenuTakePicture.setOnClickListener(DirectoryListingClickListener(this, 2))
        binding.actionMenuTakeVideo.setOnClickListener(DirectoryListingClickListener(this, 3))
        binding.actionMenuCreateFolder.setOnClickListener(DirectoryListingClickListener(this, 4))
        // Only a user folder can take new files and folders.
        binding.addMenu.visibility = if (payload.folderType == FolderType.USER) View.VISIBLE else View.GONE

        (activity as? AppCompatActivity)?.supportActionBar?.title = when (payload.folderType) {
            // Special lists get fixed titles; a user folder shows its own name, and the top
            // folder, whose item is null, the generic title.
            FolderType.RECENT -> getString(R.string.my_doc_recent)
            FolderType.FAVOURITES -> getString(R.string.favorites)
            FolderType.TRASH -> getString(R.string.my_doc_trash)
            else -> payload.item?.name ?: getString(R.string.my_doc_title)
        }
        // openFolder fills the child's payload from the current adapter.viewMode, so sub-folders
        // open in the mode the parent was showing.
        if (payload.mode == ViewMode.GRID) enableGridMode() else enableListMode()
        loadData(false)
    }

    override fun onDestroyView() {
        presenter.detachView(false)
        _binding = null
        super.onDestroyView()
    }

    override fun loadData(pullToRefresh: Boolean) {
        // Only a non-refresh load shows the overlay, with content kept visible; the answer arrives
        // through setData, showContent, showEmptyState or showError.
        if (!pullToRefresh) progressRelativeLayout.showLoadingWithContent()
        when (payload.folderType) {
            FolderType.RECENT -> presenter.getRecentItems()
            FolderType.FAVOURITES -> presenter.getFavouriteItems()
            FolderType.TRASH -> presenter.getTrashedItems()
            else -> presenter.getUserItems(payload.item?.id)
        }
    }

    /**
     * Empty string for the top folder and the special lists, where item is null; it is sent as the
     * parent of new folders and uploads.
     */
    private fun currentFolderId(): String = payload.item?.id.orEmpty()

    fun createFolder(name: String) {
        progressRelativeLayout.showLoadingWithContent()
        presenter.createFolder(name, currentFolderId())
    }

    private fun upload(uri: Uri, fileName: String) {
        progressRelativeLayout.showLoadingWithContent()
        presenter.uploadFile(CreateAttachmentRequest.newBuilder().withUri(uri).withFileName(fileName).build(), currentFolderId())
    }

    fun recordAudioAndUpload() {
        // Without a microphone the call returns silently, with no message to the user.
        if (!requireContext().packageManager.hasSystemFeature("android.hardware.microphone")) return
        // The recording is uploaded as a File rather than a Uri, into the folder currently shown.
        AudioRecorder(activity, AudioRecorder.AudioRecorderListener { file, fileName ->
            progressRelativeLayout.showLoadingWithContent()
            presenter.uploadFile(CreateAttachmentRequest.newBuilder().withFile(file).withFileName(fileName).build(), currentFolderId())
        }).showAudioRecorderDialog()
    }

    // region view modes
    private fun enableGridMode() {
        // 6 columns on wide screens and 3 otherwise, as reported by Application.isWide.
        recyclerView.layoutManager = GridLayoutManager(requireContext(), if (Application.getInstance().isWide) 6 else 3)
        // Every decoration is removed first so switching modes never stacks dividers; grid mode
        // then adds none.
        while (recyclerView.itemDecorationCount > 0) recyclerView.removeItemDecorationAt(0)
        adapter.viewMode = ViewMode.GRID
        recyclerView.adapter = adapter
        // Rebuilds the menu so the list/grid toggle offers the other mode.
        activity?.invalidateOptionsMenu()
    }

    private fun enableListMode() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        while (recyclerView.itemDecorationCount > 0) recyclerView.removeItemDecorationAt(0)
        // List mode ends with exactly one divider, since the loop above cleared any earlier ones.
        recyclerView.addItemDecoration(SMSCListDivider(context, 0f))
        adapter.viewMode = ViewMode.LIST
        recyclerView.adapter = adapter
        activity?.invalidateOptionsMenu()
    }

    private fun saveViewMode(mode: ViewMode) {
        // Only the top folder remembers the choice; deeper folders take it from their payload.
        if (payload.item == null) appComponent().sharedPreferencesManager().setViewMode(mode)
    }
    // endregion

    // region menu
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_fragment_directory_listing, menu)
        optionsMenu = menu
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Runs after each invalidateOptionsMenu; while not selecting, selected is empty, so every
        // selection action is hidden.
        val selecting = adapter.multiSelector.isSelectable
        val selected = if (selecting) adapter.getSelectedItems() else emptyList()
        // Union of the actions of all selected items: one item offering ADD_TO_FAVOURITES_ACTION
        // and another offering UNFAVOURITE_ACTION make both entries visible.
        val actions = selected.flatMap { it.actions }.toSet()
        val trash = payload.folderType == FolderType.TRASH
        menu.findItem(R.id.action_menu_select).isVisible = !selecting
        menu.findItem(R.id.action_view_as_list).isVisible = !selecting && adapter.viewMode == ViewMode.GRID
        menu.findItem(R.id.action_view_as_grid).isVisible = !selecting && adapter.viewMode == ViewMode.LIST
        menu.findItem(R.id.action_mydoc_menu_multiselect_ready).isVisible = selecting
        menu.findItem(R.id.action_menu_favourite).isVisible =
            selecting && !trash && MyDocActionType.ADD_TO_FAVOURITES_ACTION in actions
        menu.findItem(R.id.action_menu_unfavourite).isVisible =
            selecting && !trash && MyDocActionType.UNFAVOURITE_ACTION in actions
        menu.findItem(R.id.action_menu_delete).isVisible = selecting && !trash && selected.isNotEmpty()
        menu.findItem(R.id.action_menu_restore).isVisible = selecting && trash && selected.isNotEmpty()
        // Rename needs exactly one selected item; with two selected it is hidden.
        menu.findItem(R.id.action_menu_rename).isVisible = selecting && !trash && selected.size == 1
        // Unlike favourite, colour needs every selected item to offer CHANGE_MAP_COLOR_ACTION, so
        // a single item without it hides the entry.
        menu.findItem(R.id.action_menu_color).isVisible = selecting && !trash && selected.isNotEmpty() &&
            selected.all { MyDocActionType.CHANGE_MAP_COLOR_ACTION in it.actions }
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Entering selection hides the add menu and swaps the menu to the selection actions.
            R.id.action_menu_select -> {
                adapter.enableMultiSelect()
                disableActionMenu()
                activity?.invalidateOptionsMenu()
            }
            // Done ends multi-select and brings the add menu back, though only in a user folder.
            R.id.action_mydoc_menu_multiselect_ready -> disableMultiSelectAndShowAddMenu(true)
            R.id.action_view_as_list -> {
                saveViewMode(ViewMode.LIST)
                enableListMode()
            }
            R.id.action_view_as_grid -> {
                saveViewMode(ViewMode.GRID)
                enableGridMode()
            }
            // The selection is handed over as is; multi-select ends only when a result reaches
            // disableMultiSelectAndShowAddMenu.
            R.id.action_menu_favourite -> presenter.favouriteItems(adapter.getSelectedItems())
            R.id.action_menu_unfavourite -> presenter.unfavouriteItems(adapter.getSelectedItems())
            R.id.action_menu_delete -> presenter.moveItemsToTrash(adapter.getSelectedItems())
            R.id.action_menu_restore -> restore(adapter.getSelectedItems())
            // Only the first selected item is renamed; the menu offers rename only when exactly
            // one is selected.
            R.id.action_menu_rename -> adapter.getSelectedItems().firstOrNull()?.let { rename(it) }
            // Files in the selection are dropped; chooseColor returns early if no folder remains.
            R.id.action_menu_color -> chooseColor(adapter.getSelectedItems().filterIsInstance<DirectoryListingFolder>())
        }
        // Every branch falls through to the superclass, so the returned value is always whatever
        // it reports.
        return super.onOptionsItemSelected(item)
    }
    // endregion

    // region actions
    override fun performAction(actionType: MyDocActionType, directoryListingItem: DirectoryListingItem?) {
        // A null item from the adapter ends the call without effect.
        val item = directoryListingItem ?: return
        when (actionType) {
            MyDocActionType.CHANGE_NAME_ACTION -> rename(item)
            // Only a folder can be coloured; for a file this action does nothing.
            MyDocActionType.CHANGE_MAP_COLOR_ACTION -> (item as? DirectoryListingFolder)?.let { chooseColor(listOf(it)) }
            MyDocActionType.ADD_TO_FAVOURITES_ACTION -> presenter.favouriteItems(listOf(item))
            MyDocActionType.UNFAVOURITE_ACTION -> presenter.unfavouriteItems(listOf(item))
            MyDocActionType.DELETE_ACTION -> presenter.moveItemsToTrash(listOf(item))
            MyDocActionType.RESTORE_ACTION -> restore(listOf(item))
        }
    }

    private fun rename(item: DirectoryListingItem) {
        MyDocDialogs.renameDialog(requireContext(), item, this)
    }

    private fun chooseColor(folders: List<DirectoryListingFolder>) {
        if (folders.isEmpty()) return
        val dialog = ChooseColorDialogFragment()
        // The folders travel inside a serializable ChooseColorDialogFragment.Payload under the key
        // "PAYLOAD", while the listener is set directly on the instance.
        dialog.arguments = Bundle().apply { putSerializable("PAYLOAD", ChooseColorDialogFragment.Payload(folders)) }
        dialog.listener = this
        dialog.show(parentFragmentManager, ChooseColorDialogFragment::class.java.simpleName)
    }

    /**
     * Trashed items go back into a folder picked in the MyDoc picker.
     */
    private fun restore(items: List<DirectoryListingItem>) {
        if (items.isEmpty()) return
        // The picker's answer returns in onActivityResult under REQUEST_RESTORE, which reloads
        // only on RESULT_OK.
        startActivityForResult(MyDocPickerActivity.newIntentForRestoring(context, items), REQUEST_RESTORE)
    }

    /**
     * OK in the new-folder dialog creates the folder under the folder currently shown.
     */
    override fun didTapOk(text: String) = createFolder(text)

    override fun renameItem(item: DirectoryListingItem, newName: String) {
        progressRelativeLayout.showLoadingWithContent()
        presenter.renameItem(item, newName)
    }

    override fun onColorTapped(color: String?, folders: List<DirectoryListingFolder>?) {
        // Either value missing ends the call before the loading overlay appears.
        if (color == null || folders == null) return
        progressRelativeLayout.showLoadingWithContent()
        // One presenter request per folder, all with the same colour; the overlay shown once
        // covers them all.
        folders.forEach { presenter.changeColorOfFolder(it.id, color) }
    }
    // endregion

    // region taps
    override fun onUserFileTapped(directoryListingFile: DirectoryListingFile) {
        // The URL comes synchronously from the presenter; download and open failures come back
        // through onDownloadFailed and onFileOpenFailed.
        appComponent().downloadUtils().downloadAndOpenFile(
            requireActivity(), presenter.getDownloadURL(directoryListingFile), directoryListingFile.name, this
        )
    }

    override fun onUserFolderTapped(directoryListingFolder: DirectoryListingFolder, folderType: FolderType) {
        // A tile of another folder type takes the special-list path, which opens without an item.
        if (folderType != FolderType.USER) return onNonUserFolderTapped(folderType)
        openFolder(Payload(FolderType.USER, directoryListingFolder, adapter.viewMode))
    }

    override fun onNonUserFolderTapped(folderType: FolderType) {
        // The special list opens with a null item, so its screen loads by folder type alone.
        openFolder(Payload(folderType, null, adapter.viewMode))
    }

    private fun openFolder(folderPayload: Payload<DirectoryListingFolder>) {
        val intent = Intent(context, DirectoryListingActivity::class.java)
        intent.putExtra(PARAM_MY_DOC_PAYLOAD, folderPayload)
        // Changes made deeper down show here when the user comes back.
        startActivityForResult(intent, REQUEST_FOLDER)
    }
    // endregion

    // region selection
    override fun onItemAddedToSelection() {
        // Only rebuilds the menu, so the visible actions follow the new selection.
        activity?.invalidateOptionsMenu()
    }

    override fun updateToolbar() {
        activity?.invalidateOptionsMenu()
    }

    override fun disableActionMenu() {
        // The add menu is collapsed and then hidden; through ?. both calls do nothing once
        // onDestroyView has cleared the binding.
        _binding?.addMenu?.close(true)
        _binding?.addMenu?.visibility = View.GONE
    }

    override fun disableMultiSelectAndShowAddMenu(showAddMenu: Boolean) {
        adapter.disableMultiSelect()
        // The whole list is redrawn so selection marks vanish from every row.
        adapter.notifyDataSetChanged()
        // The add menu reappears only in a user folder, as in onViewCreated.
        if (showAddMenu && payload.folderType == FolderType.USER) {
            _binding?.addMenu?.visibility = View.VISIBLE
        }
        activity?.invalidateOptionsMenu()
    }
    // endregion

    // region view
    override fun setData(items: List<DirectoryListingItem>) {
        // The adapter's list is replaced whole and fully redrawn; this also stops the
        // pull-to-refresh spinner, so callers need not.
        adapter.directoryListingItems = items
        adapter.notifyDataSetChanged()
        swipeRefreshLayout.isRefreshing = false
        // The menu is rebuilt because the new data may change which selection actions apply.
        activity?.invalidateOptionsMenu()
    }

    override fun showContent() = progressRelativeLayout.showContent()

    override fun showEmptyState(folderType: FolderType) {
        val icon = when (folderType) {
            FolderType.RECENT -> R.drawable.grey_clock
            FolderType.FAVOURITES -> R.drawable.grey_star
            FolderType.TRASH -> R.drawable.ic_grey_garbage
            else -> R.drawable.grey_folder
        }
        val message = when (folderType) {
            FolderType.RECENT -> getString(R.string.my_doc_empty_state_recent)
            FolderType.FAVOURITES -> getString(R.string.my_doc_empty_state_favourites)
            FolderType.TRASH -> getString(R.string.my_doc_empty_state_trash)
            else -> getString(R.string.my_doc_empty_state_folder)
        }
        progressRelativeLayout.showEmpty(icon, message, "")
    }

    override fun dismissLoading() = progressRelativeLayout.dismissLoading()

    /**
     * Both progress indicators stop before the message, so a failed refresh leaves no spinner
     * running; the message is picked from the error's status code.
     */
    override fun showError(throwable: Throwable) {
        swipeRefreshLayout.isRefreshing = false
        progressRelativeLayout.dismissLoading()
        // context is null once the fragment is detached, and then no message shows.
        context?.let { SMSCResponseHandler.showErrorMessage(it, throwable.statusCode()) }
    }

    override fun showSuccess(message: String) {
        // No snackbar appears when the view is already gone.
        view?.let { SMSCSnackBar(message, it) }
    }

    override fun onDownloadFailed() {
        context?.let { DialogHelper.showDownloadFailedDialog(it) }
    }

    override fun onFileOpenFailed() {
        context?.let { DialogHelper.showOpenFileFailedDialog(it) }
    }
    // endregion

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Coming back from a sub-folder always reloads, whatever the result code, without the
            // overlay since true is passed.
            REQUEST_FOLDER -> loadData(true)
            // A completed restore ends selection with the add menu hidden and reloads with the
            // overlay; a cancelled picker leaves the selection in place.
            REQUEST_RESTORE -> if (resultCode == Activity.RESULT_OK) disableMultiSelectAndShowAddMenu(false).also { loadData(false) }
            // The chooser's Intent may carry one or many files; uploadCallback handles either
            // form.
            REQUEST_SELECT_FILE -> if (resultCode == Activity.RESULT_OK && data != null) fileTransferHelper.upload(data, uploadCallback)
            REQUEST_TAKE_PICTURE -> if (resultCode == Activity.RESULT_OK) {
                // The photo is read from takePictureHelper.photoFile rather than from data; if it
                // is null nothing is uploaded.
                takePictureHelper.photoFile?.let { fileTransferHelper.upload(it, uploadCallback) }
            }
            // The video arrives as the Uri inside the result Intent.
            REQUEST_TAKE_VIDEO -> if (resultCode == Activity.RESULT_OK) data?.data?.let { fileTransferHelper.upload(it, uploadCallback) }
        }
    }

    /**
     * The request codes are the ones DirectoryListingClickListener asks the permissions with.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Any result other than granted stops here with a long toast, before any branch runs.
        if (!PermissionUtils.verifyPermissions(*grantResults)) {
            Toast.makeText(context, R.string.my_doc_permission_required, Toast.LENGTH_LONG).show()
            return
        }
        // Codes without a branch do nothing after the grant check.
        when (requestCode) {
            0 -> recordAudioAndUpload()
            1 -> fileTransferHelper.selectFile(true)
            3 -> takePictureHelper.dispatchTakePictureIntent()
            4 -> TakeVideoHelper.dispatchTakeVideoIntent(activity)
        }
    }

    companion object {
        /**
         * Key used both for this fragment's arguments and for the Intent extra that openFolder
         * sends to DirectoryListingActivity.
         */
        const val PARAM_MY_DOC_PAYLOAD = "PARAM_MY_DOC_PAYLOAD"
        private const val REQUEST_FOLDER = 998
        private const val REQUEST_RESTORE = 402
        private const val REQUEST_SELECT_FILE = 12344
        private const val REQUEST_TAKE_PICTURE = 321
        private const val REQUEST_TAKE_VIDEO = 3

        /**
         * The payload is stored as a Serializable argument under PARAM_MY_DOC_PAYLOAD, which
         * onCreate reads back.
         */
        fun newInstance(payload: Payload<DirectoryListingFolder>) = DirectoryListingFragment().apply {
            arguments = Bundle().apply { putSerializable(PARAM_MY_DOC_PAYLOAD, payload) }
        }
    }
}
