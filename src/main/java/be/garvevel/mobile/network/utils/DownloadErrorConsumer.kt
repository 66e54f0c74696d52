/*
 * Acts as the error handler of a download subscription.
 */
package be.garvevel.mobile.network.utils

import android.app.ProgressDialog
import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * A failed download closes its progress dialog and tells the caller.
 */
class DownloadErrorConsumer(
    private val progressDialog: ProgressDialog,
    private val downloadCallback: DownloadUtils.DownloadCallback?
) : Consumer<Throwable> {

    /**
     * The error is logged before the dialog closes. With a null callback the caller hears nothing
     * beyond the dialog going away.
     */
    override fun accept(throwable: Throwable) {
        Timber.e(throwable)
        progressDialog.dismiss()
        downloadCallback?.onDownloadFailed()
    }
}
