package ly.img.android.pesdk.utils

import android.net.Uri
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlin.io.copyTo
import ly.img.android.pesdk.backend.decoder.Decoder

/**
 * Helpers for reading content from asset, content and resource uris.
 */
object UriHelper {

  /**
   * Copies the content of a uri like [Asset, Content, Resource] into a file. This could take a
   * long time.
   */
  @JvmStatic
  fun copyAsFile(srcUri: Uri): File {
    // Each call creates a new temp file the caller must delete; nothing here removes it.
    val tmpFile = File.createTempFile("uriCache", ".tmp")
    // The uncached stream is read once; both streams close even if the copy throws.
    BufferedInputStream(Decoder.getUncachedInputStream(srcUri)).use { inputStream ->
      BufferedOutputStream(FileOutputStream(tmpFile, false)).use { outputStream ->
        inputStream.copyTo(outputStream)
      }
    }
    return tmpFile
  }

  /**
   * Removes the asset uri logic, so that you get the internal path:
   *
   * `asset:///images/demo.jpg → images/demo.jpg`
   *
   * The file will then be on the path: `Assets/images/demo.jpg`
   */
  @JvmStatic
  fun getAssetResourcePath(uri: Uri) =
    if (uri.isAssetResource()) uri.pathSegments.joinToString(File.separator) else null
}
