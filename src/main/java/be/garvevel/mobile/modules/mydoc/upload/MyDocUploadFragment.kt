/*
 * Hosts a stack of folder pickers for choosing where shared content goes, and uploads a URI into
 * the chosen folder. Each folder tap replaces the picker in upload_tree_framelayout and pushes it
 * onto the back stack. Both taps and a back-stack listener keep folder and pickerFragment matched
 * to the picker on top. An upload fetches an upload directory, sends the attachment there, links
 * that directory to the chosen folder, and then reloads the current picker. The presenter is
 * attached only between onResume and onPause, and this fragment builds the upload stream itself
 * from the presenter's public fields.
 */
package be.garvevel.mobile.modules.mydoc.upload

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import be.garvevel.mobile.R
import be.garvevel.mobile.common.SMSCSnackBar
import be.garvevel.mobile.dagger.appComponent
import be.garvevel.mobile.model.ICanShareContent
import be.garvevel.mobile.model.mydoc.DirectoryListingFolder
import be.garvevel.mobile.modules.mydoc.picker.MyDocPickerFragment
import be.garvevel.mobile.modules.mydoc.picker.MyDocPickerMode
import be.garvevel.mobile.network.requests.CreateAttachmentRequest
import be.garvevel.mobile.services.utils.OkHttpUtils
import be.garvevel.mobile.services.utils.SMSCResponseHandler
import be.garvevel.mobile.utils.FileTransfert
import timber.log.Timber

class MyDocUploadFragment : Fragment(), MyDocUploadContract.View, ICanShareContent, MyDocPickerFragment.FolderTapListener {

    /**
     * The upload target. It stays null until an UPLOAD picker with a folder is tapped or restored
     * by going back, and uploadContent then falls back to an empty folder id.
     */
    var folder: DirectoryListingFolder? = null

    private lateinit var presenter: MyDocUploadContract.Presenter
    /**
     * Always the picker on top, so loadData refreshes the folder the user is looking at.
     */
    private lateinit var pickerFragment: MyDocPickerFragment
    // After back, the folder and picker are the ones now shown: each picker's UPLOAD mode holds its folder.
    private val backStackListener = FragmentManager.OnBackStackChangedListener {
        (fragmentManager?.findFragmentById(R.id.upload_tree_framelayout) as? MyDocPickerFragment)?.let { current ->
            folder = (current.mode as? MyDocPickerMode.UPLOAD)?.folder
            // Reassigned here because the picker the fragment created last is no longer the one on
            // screen after going back.
            pickerFragment = current
        }
    }

    override fun loadData() {
        pickerFragment.loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = appComponent()
            .myDocUploadPresenter()
        // The listener is registered before the first picker is shown and removed in onDestroy, so
        // it never outlives this fragment.
        fragmentManager?.addOnBackStackChangedListener(backStackListener)
        // The root picker goes through the same path as the folder pickers, so it is also put on
        // the back stack.
        showPickerFragmentWithMode(MyDocPickerMode.UPLOAD())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_upload_tree, container,false)
    }

    fun showPickerFragmentWithMode(pickerMode: MyDocPickerMode) {
        pickerFragment = MyDocPickerFragment.newInstance(pickerMode)
        pickerFragment.foldertapListener = this
        fragmentManager?.let {
            val transaction = it.beginTransaction()
            // The back stack entry lets back return to the parent folder's picker, which triggers
            // backStackListener.
            transaction.replace(R.id.upload_tree_framelayout, pickerFragment, MyDocPickerFragment::class.simpleName)
                .addToBackStack(null)
                .commit()
        }
    }

    override fun onFolderTapped(pickerMode: MyDocPickerMode) {
        // Only UPLOAD modes carry a folder. Other modes still open a new picker but leave the
        // previous target unchanged.
        if(pickerMode is MyDocPickerMode.UPLOAD){
            folder = pickerMode.folder
        }
        showPickerFragmentWithMode(pickerMode)
    }

    override fun onPause() {
        // While detached, the isViewAttached checks in uploadContent drop any success or failure
        // that arrives during the pause.
        presenter.detachView(true)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
    }

    override fun onDestroy() {
        fragmentManager?.removeOnBackStackChangedListener(backStackListener)
        super.onDestroy()
    }

    override fun showWebserviceFailure(status: Int) {
        context?.let {
            SMSCResponseHandler.showErrorMessage(it, status)
        }
    }

    override fun uploadContent(uri: Uri) {
        val filename = FileTransfert.getDisplayName(context, uri)
        // The cast exposes smscRepository, schedulerProvider and addDisposable, and it requires
        // the injected presenter to be this class.
        val presenter = this.presenter as MyDocUploadPresenter

        val createAttachmentRequest = CreateAttachmentRequest.newBuilder()
            .withUri(uri)
            .withFileName(filename)
            .build()
        val folderId = folder?.id ?: ""

        presenter.addDisposable(
            presenter.smscRepository
                .getUploadDirectory()
                .flatMapCompletable {
                    // andThen starts the link only after the upload completes, and a failure in
                    // any step skips the remaining steps and goes to the error callback.
                    presenter.smscRepository.uploadAttachmentRequest(it, createAttachmentRequest)
                        .andThen(presenter.smscRepository.linkUploadDirToFolder(it, folderId))
                }
                .compose(presenter.schedulerProvider.completableTransformIoToUi())
                .subscribe({
                    if(presenter.isViewAttached) {
                        // The reload comes before the snackbar, so the new file shows up in the
                        // current folder's listing.
                        presenter.view?.loadData()
                        presenter.view?.uploadSuccess()
                    }
                }, {
                    Timber.e(it)
                    if(presenter.isViewAttached) {
                        // The HTTP status taken from the throwable selects the error message shown
                        // by SMSCResponseHandler.
                        presenter.view?.showWebserviceFailure(OkHttpUtils.getStatusCodeFromThrowable(it))
                    }
                })
        )
    }

    override fun uploadSuccess() {
        view?.let {
            SMSCSnackBar(getString(R.string.SUCCESS_ADDED_FILE), it)
        }
    }

    /**
     * Any shared content is accepted, whatever folder is currently selected.
     */
    override fun canUploadContent(): Boolean {
        return true
    }
}
