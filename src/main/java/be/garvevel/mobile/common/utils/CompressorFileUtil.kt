package be.garvevel.mobile.common.utils

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/** Copies the content behind a Uri into a file of the cache folder, so the compressor can read it. */
object CompressorFileUtil {

    @JvmStatic
    @Throws(IOException::class)
    fun from(context: Context, uri: Uri): File {
        val name = fileName(context, uri) ?: "image_${System.currentTimeMillis()}"
        val dir = File(context.cacheDir, "compressor").apply { mkdirs() }
        val file = File(dir, name)
        val input = context.contentResolver.openInputStream(uri)
            ?: throw IOException("Cannot open $uri")
        input.use { source ->
            FileOutputStream(file).use { target -> source.copyTo(target) }
        }
        return file
    }

    private fun fileName(context: Context, uri: Uri): String? {
        if (uri.scheme == "content") {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (index >= 0) return cursor.getString(index)?.substringAfterLast('/')
                }
            }
        }
        return uri.lastPathSegment?.substringAfterLast('/')
    }
}
