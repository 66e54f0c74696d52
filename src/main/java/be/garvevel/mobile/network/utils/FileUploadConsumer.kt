/*
 * Takes a value from an Rx stream, casts it to String, and starts the fragment repository's upload
 * with the stored file details. The same value also goes to an AddFileAndProceedCallback.
 */
package be.garvevel.mobile.network.utils

import android.net.Uri
import be.garvevel.mobile.modules.courses.uploadzone.AddFileAndProceedCallback
import be.garvevel.mobile.modules.courses.uploadzone.FileListFragment
import io.reactivex.functions.Consumer
import java.io.File

internal class FileUploadConsumer(
    private val fragment: FileListFragment,
    private val uri: Uri?,
    private val fileName: String,
    private val file: File?,
    private val description: String
) : Consumer<Any> {

    /**
     * Any value that is not a String makes this throw ClassCastException.
     */
    override fun accept(o: Any) {
        fragment.coursesRepository.uploadFile(uri,
        fileName,
        file,
        o as String,
        AddFileAndProceedCallback(fragment, fileName, o, description))
    }
}
