/*
 * Downloads a URL into a cache folder named for that URL and can then open the file in another
 * app. downloadAndOpenFile shows a horizontal progress dialog and subscribes to downloadFile with
 * a listener that updates that dialog. On success it dismisses the dialog and sends an ACTION_VIEW
 * intent built from a provider URI and getMimeType. Errors reach the callback through
 * DownloadErrorConsumer. downloadFile makes a blocking OkHttp call inside Observable.create and
 * applies schedulerProvider's transformer to the stream.
 */
package be.garvevel.mobile.network.utils

import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.webkit.MimeTypeMap
import be.albatroz.utils.Android
import be.albatroz.utils.Utils
import be.garvevel.mobile.R
import be.garvevel.mobile.common.interfaces.SchedulerProvider
import be.garvevel.mobile.common.utils.FileProviderUtils
import be.garvevel.mobile.modules.form.CancelClickListener
import be.garvevel.mobile.network.interfaces.ProgressListener
import be.garvevel.mobile.services.DialogProgressListener
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.buffer
import okio.sink

class DownloadUtils(
    var okHttpClient: OkHttpClient,
    var schedulerProvider: SchedulerProvider
) {

    interface DownloadCallback {
        fun onDownloadFailed()
    }

    interface OpenFileCallback {
        fun onFileOpenFailed()
    }

    /**
     * One object can receive both download and open failures through this type, which is the type
     * downloadAndOpenFile accepts.
     */
    interface Callback : DownloadCallback, OpenFileCallback

    fun downloadAndOpenFile(context: Context, url: String, downloadFilename: String, downloadCallback: Callback?) {
        val disposables = CompositeDisposable()

        // Progress Dialog
        val progressDialog = ProgressDialog(context).apply {
            setTitle(context.getString(R.string.download_file))
            setMessage(context.getString(R.string.patience))
            setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            setCanceledOnTouchOutside(false)
            // Null hides the count text, so the dialog shows only the percentage.
            setProgressNumberFormat(null)
            setButton(
                DialogInterface.BUTTON_NEGATIVE,
                context.getString(android.R.string.cancel),
                CancelClickListener
            )
            // Disposing marks the emitter as disposed, so downloadFile neither writes nor emits a
            // result. It does not abort an HTTP call that is already running.
            setOnCancelListener { disposables.dispose() }
            show()
        }

        disposables.add(
            downloadFile(
                context,
                url,
                downloadFilename,
                DialogProgressListener(progressDialog)
            ).subscribe(
                {
                    // downloadFile success
                    progressDialog.dismiss()

                    try {
                        val attachmentIntent = Intent()
                        attachmentIntent.action = Intent.ACTION_VIEW
                        // Without this grant the receiving app could not read the provider URI
                        // that points into this app's cache.
                        attachmentIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        attachmentIntent.setDataAndType(
                            FileProviderUtils.getUriFromFile(context, it),
                            getMimeType(it)
                        )
                        context.startActivity(attachmentIntent)
                    } catch (activityNotFoundException: ActivityNotFoundException) {
                        // No activity that can handle data
                        downloadCallback?.onFileOpenFailed()
                    }
                },
                DownloadErrorConsumer(progressDialog, downloadCallback)
            )
        )
    }

    fun downloadFile(context: Context, url: String, downloadFilename: String): Observable<File> {
        return downloadFile(context, url, downloadFilename, null)
    }

    fun downloadFile(context: Context, url: String, downloadFilename: String, progressListener: ProgressListener?): Observable<File> {
        return Observable.create<File> { emitter ->
            try {
                // The subdirectory is the hash of the URL, so each URL gets its own folder, and
                // downloading the same URL again reuses it.
                val targetFile = File(Android.getCacheDir(context).path + "/cache/" + Utils.md5(url))
                targetFile.mkdirs()

                // Whitespace is stripped from the name, so "my report.pdf" becomes "myreport.pdf".
                val targetReference = File(targetFile, downloadFilename.replace("\\s".toRegex(), ""))

                // The canonical-path check rejects names that resolve outside the folder, such as
                // "../x". The trailing separator also rejects a sibling folder whose name only
                // starts with the same hash.
                if (!targetReference.canonicalPath.startsWith(targetFile.canonicalPath + File.separator)) {
                    throw IOException()
                }

                // Deleting any earlier copy makes the sink write into a fresh file.
                if (targetReference.exists()) {
                    targetReference.delete()
                }

                val request = Request.Builder().url(url).build()

                // When a listener is given, a derived client adds the progress interceptor;
                // otherwise the shared client is used unchanged.
                val client = progressListener?.let {
                    okHttpClient.newBuilder()
                        .addNetworkInterceptor(ProgressNetworkInterceptor(progressListener))
                        .build()
                } ?: run {
                    okHttpClient
                }
                val response = client.newCall(request).execute()

                // A non-2xx status is thrown so the catch below turns it into onError.
                if (!response.isSuccessful) {
                    throw IOException()
                }

                // If the subscription was disposed during the call, nothing is written and nothing
                // is emitted.
                if (!emitter.isDisposed) {
                    val sink = targetReference.sink().buffer()
                    response.body!!.source().let {
                        sink.writeAll(it)
                    }
                    sink.close()

                    emitter.onNext(targetReference)
                    emitter.onComplete()
                }
            } catch (exception: Exception) {
                // RxJava 2 would send an error raised after disposal to its global handler, so the
                // error is dropped here instead.
                if (!emitter.isDisposed) {
                    emitter.onError(exception)
                }
            }
        }.compose(schedulerProvider.observableTransformIoToUi())
    }

    companion object {
        @JvmStatic
        fun getMimeType(file: File): String {
            var type: String? = null
            val extension = MimeTypeMap.getFileExtensionFromUrl(file.path)
            if (extension != null) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            }
            if (type == null || type.isEmpty()) {
                type = "*/*"
            }
            return type
        }
    }
}
