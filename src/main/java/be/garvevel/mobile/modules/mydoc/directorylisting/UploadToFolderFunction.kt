/*
 * Maps an upload directory name emitted upstream to a Completable that sends the attachment there
 * through the presenter's smscRepository and then links that directory to the target folder; the
 * result completes only when both requests succeed.
 */
package be.garvevel.mobile.modules.mydoc.directorylisting

import be.garvevel.mobile.network.requests.CreateAttachmentRequest

import io.reactivex.Completable
import io.reactivex.functions.Function

// Every variant uploads the attachment into the upload directory and links that directory to the folder.
class UploadToFolderFunction(private val presenter: DirectoryListingPresenter,
    private val request: CreateAttachmentRequest,
    private val folderId: String,
    val classId: Int
    ) : Function<String, Completable> {

    /**
     * The link step is chained with andThen, so it starts only after the upload completes and is
     * skipped if the upload fails.
     */
    override fun apply(uploadDir: String): Completable {
        return presenter.smscRepository.uploadAttachmentRequest(uploadDir, request)
            .andThen(presenter.smscRepository.linkUploadDirToFolder(uploadDir, folderId))
    }
}
