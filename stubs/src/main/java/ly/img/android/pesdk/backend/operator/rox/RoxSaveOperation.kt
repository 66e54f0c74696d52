// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.backend.operator.rox

import android.graphics.Bitmap
import android.net.Uri
import android.os.Process
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import ly.img.android.Sdk
import ly.img.android.pesdk.backend.model.constant.ExportFormat
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.PhotoEditorSaveSettings
import ly.img.android.pesdk.backend.model.state.ProgressState

/**
 * Writes the picture to the EditorSaveState's output Uri (a new temporary file when it has none) in
 * the export format, then ends the export.
 */
class RoxSaveOperation : RoxOperation() {

    override fun process(picture: Bitmap?): Bitmap? {
        // an editor on screen keeps the UI smooth: the export then runs at background priority
        Process.setThreadPriority(
            if (instancedForceLowPriority.get() > 0) Process.THREAD_PRIORITY_BACKGROUND else Process.THREAD_PRIORITY_DEFAULT
        )
        val saveState = stateHandler.get(EditorSaveState::class)
        val progressState = stateHandler.get(ProgressState::class)
        try {
            if (picture != null) {
                val format = saveState.determineExportFormat()
                val outputUri = saveState.outputUri
                    ?: Uri.fromFile(File.createTempFile("imgly_", format.fileExtension, Sdk.getContext().cacheDir))
                        .also { saveState.outputUri = it }
                val compressFormat =
                    if (format == ExportFormat.IMAGE_PNG) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
                val quality = stateHandler.get(PhotoEditorSaveSettings::class).jpegQuality
                val out = if (outputUri.scheme == "file") {
                    java.io.FileOutputStream(outputUri.path!!)
                } else {
                    Sdk.getContext().contentResolver.openOutputStream(outputUri) ?: throw java.io.IOException("Cannot write $outputUri")
                }
                out.use { picture.compress(compressFormat, quality, it) }
                progressState.setExportProgress(0, 1, 1)
            } else {
                saveState.outputUri = null
            }
        } catch (e: Exception) {
            android.util.Log.e("IMGLY", "Export failed", e)
            saveState.outputUri = null
        }
        saveState.notifyExportDone(stateHandler)
        return picture
    }

    companion object {
        /** How many editors are on screen now. */
        @JvmField
        val instancedForceLowPriority = AtomicInteger(0)
    }
}
