/*
 * Carries one byte upload's name, destination and My Docs id back to FileListFragment. Success
 * opens the fragment's comment dialog; failure shows the status error only while the fragment is
 * attached.
 */
package be.garvevel.mobile.modules.courses.uploadzone

import be.garvevel.mobile.services.responses.ServiceCallback
import be.garvevel.mobile.services.utils.SMSCResponseHandler

class FileUploadCallback(
    private val fragment: FileListFragment,
    private val fileName: String?,
    private val fileDestination: String?,
    private val myDocId: String?,
) : ServiceCallback<String> {

    override fun onSuccess(result: String) {
        fragment.dismissProgressDialog()
        fragment.addCommentAndUpload(fileName, fileDestination, myDocId)
    }

    override fun onFailure(status_code: Int) {
        fragment.dismissProgressDialog()
        if (fragment.context != null) {
            SMSCResponseHandler.showErrorMessage(fragment.context, status_code)
        }
    }
}
