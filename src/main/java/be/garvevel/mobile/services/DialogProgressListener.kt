/*
 * Serves as a ProgressListener, turning byte counts into the dialog's own scale from 0 to max.
 */
package be.garvevel.mobile.services

import android.app.ProgressDialog
import be.garvevel.mobile.network.interfaces.ProgressListener

/**
 * Shows a download's progress in a horizontal progress dialog, as a percentage of the content
 * length; with an unknown length the bar stays where it is until the download is done.
 */
class DialogProgressListener(private val progressDialog: ProgressDialog) : ProgressListener {

    override fun update(bytesRead: Long, contentLength: Long, done: Boolean) {
        if (done) {
            progressDialog.progress = progressDialog.max
        } else if (contentLength > 0) {
            // Multiplying before dividing keeps precision: with max 100, 512 of 2048 bytes gives
            // 51200 / 2048 = 25.
            progressDialog.progress = (bytesRead * progressDialog.max / contentLength).toInt()
        }
    }
}
