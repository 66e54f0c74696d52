// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.utils

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import ly.img.android.pesdk.backend.model.constant.ExportFormat
import ly.img.android.pesdk.ui.utils.PermissionRequest

/** Where exported pictures are stored. */
object StorageUtils {
    private const val GALLERY_PERMISSION_REQUEST = 0x1A6E

    /**
     * Makes a new entry for a picture in the gallery (Pictures/[folder]) named [filename] and hands
     * its Uri to [callback] (null when it cannot be made). Below Android Q the storage permission is
     * asked for first, and the callback runs once the user has answered.
     */
    @JvmStatic
    fun generateGalleryUri(
        activity: Activity,
        exportFormat: ExportFormat,
        folder: String,
        filename: String,
        callback: (Uri?) -> Unit
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, filename + exportFormat.fileExtension)
                put(MediaStore.Images.Media.MIME_TYPE, exportFormat.mimeType)
                put(MediaStore.Images.Media.RELATIVE_PATH, File(Environment.DIRECTORY_PICTURES, folder).path)
            }
            callback(activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values))
            return
        }
        val makeFileUri = {
            val directory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder)
            directory.mkdirs()
            callback(if (directory.isDirectory) Uri.fromFile(File(directory, filename + exportFormat.fileExtension)) else null)
        }
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            makeFileUri()
        } else {
            PermissionRequest.map[GALLERY_PERMISSION_REQUEST] = PermissionRequest.ResponseWrapper(
                object : PermissionRequest.Response {
                    override fun permissionGranted() = makeFileUri()

                    override fun permissionDenied() = callback(null)
                },
                arrayOf(permission)
            )
            ThreadUtils.runOnMainThread { activity.requestPermissions(arrayOf(permission), GALLERY_PERMISSION_REQUEST) }
        }
    }
}
