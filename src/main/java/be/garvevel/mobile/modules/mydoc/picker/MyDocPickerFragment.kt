/*
 * Shows a user's document folder as a list in one of three modes (pick, restore, upload), read
 * from the fragment arguments. onCreate picks the adapter mode and whether an options menu exists.
 * onViewCreated attaches the presenter and wires the list, and onResume sets the title and calls
 * loadData. The presenter answers through setData and the show* callbacks. Folder taps become a
 * new mode object for the host's FolderTapListener, so the host handles moving into subfolders,
 * while file taps either go to the FileTapListener or are downloaded and opened. Listener fields
 * are set by the host, and a null listener drops the event.
 */
package be.garvevel.mobile.modules.mydoc.picker

import androidx.core.os.bundleOf
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import be.garvevel.mobile.R
import be.garvevel.mobile.common.views.recyclerview.SMSCListDivider
import be.garvevel.mobile.core.ui.SMSCRelativeLayout
import be.garvevel.mobile.dagger.appComponent
import be.garvevel.mobile.model.FolderType
import be.garvevel.mobile.model.ViewMode
import be.garvevel.mobile.model.mydoc.DirectoryListingFile
import be.garvevel.mobile.model.mydoc.DirectoryListingFolder
import be.garvevel.mobile.model.mydoc.DirectoryListingItem
import be.garvevel.mobile.modules.mydoc.directorylisting.adapter.DirectoryListingAdapter
import be.garvevel.mobile.modules.mydoc.directorylisting.adapter.DirectoryListingAdapterMode
import be.garvevel.mobile.network.utils.DownloadUtils
import be.garvevel.mobile.services.utils.SMSCResponseHandler
import be.garvevel.mobile.statusCode
import be.garvevel.widget.dialogs.DialogHelper

class MyDocPickerFragment : Fragment(), MyDocPickerContract.View,
    DirectoryListingAdapter.TapListener, DownloadUtils.Callback {
    internal lateinit var mode: MyDocPickerMode
    internal lateinit var adapter: DirectoryListingAdapter
    var cancelListener: CancelListener? = null
    var restoreListener: RestoreListener? = null
    var foldertapListener: FolderTapListener? = null
    var filetapListener: FileTapListener? = null
    lateinit var presenter: MyDocPickerContract.Presenter
    lateinit var progressRelativeLayout: SMSCRelativeLayout
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = appComponent().myDocPickerPresenter()
        // Only newInstance shown stores this argument; without it getSerializable yields null and
        // the non-null cast throws.
        mode = arguments?.getSerializable(MyDocPickerMode.MY_DOC_PICKER_MODE) as MyDocPickerMode
        // An exhaustive when over the sealed class keeps the same mode and only chooses adapter
        // setup: UPLOAD reuses the PICK adapter mode but gets no options menu.
        mode = when (mode) {
            is MyDocPickerMode.PICK -> {
                adapter = DirectoryListingAdapter(
                    DirectoryListingAdapterMode.PICK,
                    ViewMode.LIST,
                    FolderType.USER
                )
                setHasOptionsMenu(true)
                mode
            }
            is MyDocPickerMode.RESTORE -> {
                adapter = DirectoryListingAdapter(
                    DirectoryListingAdapterMode.RESTORE,
                    ViewMode.LIST,
                    FolderType.USER
                )
                setHasOptionsMenu(true)
                mode
            }
            is MyDocPickerMode.UPLOAD -> {
                adapter = DirectoryListingAdapter(
                    DirectoryListingAdapterMode.PICK,
                    ViewMode.LIST,
                    FolderType.USER
                )
                setHasOptionsMenu(false)
                mode
            }
        }
        // Routes adapter taps to onUserFileTapped and onUserFolderTapped below.
        adapter.apply {
            tapListener = this@MyDocPickerFragment
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // UPLOAD falls into the empty branch; it never gets here because its options menu is
        // turned off.
        when (mode) {
            is MyDocPickerMode.RESTORE -> {
                inflater.inflate(R.menu.menu_activity_restore, menu)
            }
            is MyDocPickerMode.PICK -> {
                inflater.inflate(R.menu.menu_activity_my_doc_pick, menu)
            }
            else -> {}
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_directorylisting, container, false)
    }

    /**
     * Presenter callback after a restore, passed straight to the host.
     */
    override fun onItemsRestored() {
        restoreListener?.onItemsRestored()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A local copy lets the is-checks smart-cast the mutable property, so itemsToRestore and
        // folder can be read without casts.
        val manageMode = mode
        when (item.itemId) {
            R.id.action_menu_confirm_restore -> {
                if (manageMode is MyDocPickerMode.RESTORE) {
                    // Restores into the folder being shown, sending an empty id when the mode has
                    // no folder.
                    presenter.restoreItems(
                        manageMode.itemsToRestore,
                        manageMode.folder?.id ?: ""
                    )
                }
            }
            R.id.action_menu_cancel -> {
                if (manageMode is MyDocPickerMode.PICK) {
                    cancelListener?.onCancel()
                }
            }
        }
        // Returns super's result whether or not an item above was handled.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // The title is the current folder's name, or a mode-specific fallback string when the mode
        // has no folder.
        when (mode) {
            is MyDocPickerMode.RESTORE -> {
                (activity as AppCompatActivity).supportActionBar?.title =
                    (mode as MyDocPickerMode.RESTORE).folder?.name ?: getString(R.string.my_doc_restore)
            }
            is MyDocPickerMode.PICK -> {
                (activity as AppCompatActivity).supportActionBar?.title =
                    (mode as MyDocPickerMode.PICK).folder?.name ?: getString(R.string.mydoc)
            }
            is MyDocPickerMode.UPLOAD -> {
                (activity as AppCompatActivity).supportActionBar?.title =
                    (mode as MyDocPickerMode.UPLOAD).folder?.name ?: getString(R.string.mydoc)
            }
        }
        // Reloads on every resume, so the listing is refetched each time the screen comes back to
        // the front.
        loadData()
    }

    override fun onUserFileTapped(file: DirectoryListingFile) {
        when (mode) {
            is MyDocPickerMode.PICK -> {
                filetapListener?.onFileTapped(file)
            }
            else -> {
                // Any mode other than PICK downloads and opens the file; this fragment is the
                // callback, so failures land in onDownloadFailed or onFileOpenFailed.
                appComponent().downloadUtils().downloadAndOpenFile(
                    requireActivity(),
                    presenter.getDownloadURL(file),
                    file.name,
                    this
                )
            }
        }
    }

    override fun onUserFolderTapped(folder: DirectoryListingFolder, type: FolderType) {
        // Each branch builds a mode of the same kind for the tapped folder; RESTORE carries its
        // itemsToRestore along, so the restore target changes while the item list stays the same.
        when (val mode = mode) {
            is MyDocPickerMode.RESTORE -> {
                foldertapListener?.onFolderTapped(
                    MyDocPickerMode.RESTORE(
                        folder,
                        mode.itemsToRestore
                    )
                )
            }
            is MyDocPickerMode.PICK -> {
                foldertapListener?.onFolderTapped(MyDocPickerMode.PICK(folder))
            }
            is MyDocPickerMode.UPLOAD -> {
                foldertapListener?.onFolderTapped(MyDocPickerMode.UPLOAD(folder))
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view-bound lateinit fields are assigned only here, so loadData and the presenter
        // callbacks must not run before this point.
        presenter.attachView(this)
        progressRelativeLayout = view.findViewById(R.id.errorPlaceHolder)
        swipeRefreshLayout = view.findViewById(R.id.refreshLayout)
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@MyDocPickerFragment.context)
            addItemDecoration(SMSCListDivider(this@MyDocPickerFragment.context))
            // The qualified this is needed: inside apply, a bare adapter would refer to the
            // RecyclerView's own property.
            adapter = this@MyDocPickerFragment.adapter
        }
        swipeRefreshLayout.apply {
            setColorSchemeResources(
                android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light
            )
            // Pull-to-refresh reruns the same query; setData clears the spinner when the data
            // arrives.
            setOnRefreshListener { loadData() }
        }
    }

    override fun setData(data: List<DirectoryListingItem>) {
        // Replaces the whole list and redraws every row.
        adapter.directoryListingItems = data
        adapter.notifyDataSetChanged()
        swipeRefreshLayout.isRefreshing = false
    }

    override fun showContent() {
        progressRelativeLayout.showContent()
    }

    override fun showEmptyState(folderType: FolderType) {
        // Only runs while attached, showing the folder icon with the empty-folder text.
        context?.let { ctx ->
            progressRelativeLayout.showEmpty(
                R.drawable.grey_folder,
                resources.getString(R.string.my_doc_empty_state_folder),
                ""
            )
        }
    }

    override fun showError(e: Throwable) {
        // While attached, the list area shows the empty state on error and an error message
        // follows.
        context?.let { ctx ->
            progressRelativeLayout.showEmpty(
                R.drawable.grey_file,
                ctx.getString(R.string.no_items),
                ""
            )
        }
        // The error's status code chooses the message that SMSCResponseHandler shows.
        context?.let { SMSCResponseHandler.showErrorMessage(it, e.statusCode()) }
    }

    override fun onDownloadFailed() {
        // DownloadUtils callback; the dialog is skipped if the fragment is no longer attached.
        context?.let { ctx -> DialogHelper.showDownloadFailedDialog(ctx) }
    }

    override fun onFileOpenFailed() {
        context?.let { ctx -> DialogHelper.showOpenFileFailedDialog(ctx) }
    }

    interface RestoreListener {
        fun onItemsRestored()
    }

    /**
     * Gets a ready-made mode for the tapped folder, which the host can pass to newInstance to open
     * that folder.
     */
    interface FolderTapListener {
        fun onFolderTapped(mode: MyDocPickerMode)
    }

    interface FileTapListener {
        fun onFileTapped(file: DirectoryListingFile)
    }

    interface CancelListener {
        fun onCancel()
    }

    fun loadData() {
        // Shows the loading state first; the presenter later replaces it through setData,
        // showContent, showEmptyState or showError.
        progressRelativeLayout.showLoading()
        // Each branch sends the current folder's id, or null when the mode has no folder.
        when (mode) {
            is MyDocPickerMode.RESTORE -> {
                presenter.getUserItems((mode as MyDocPickerMode.RESTORE).folder?.id)
            }
            is MyDocPickerMode.PICK -> {
                presenter.getUserItems((mode as MyDocPickerMode.PICK).folder?.id)
            }
            is MyDocPickerMode.UPLOAD -> {
                presenter.getUserItems((mode as MyDocPickerMode.UPLOAD).folder?.id)
            }
        }
    }

    companion object {
        fun newInstance(mode: MyDocPickerMode) = MyDocPickerFragment().apply {
            // Stores the mode as a Serializable under the key that onCreate reads.
            arguments = bundleOf(MyDocPickerMode.MY_DOC_PICKER_MODE to mode)
        }
    }
}
