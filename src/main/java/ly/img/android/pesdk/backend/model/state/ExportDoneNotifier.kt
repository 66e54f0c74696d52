/*
 * A main-thread task that passes the state handler and the input and output URIs to the save
 * state's onResultSaved listener. It then clears that listener, so it must be set again before a
 * later export can notify it.
 */
package ly.img.android.pesdk.backend.model.state

import android.net.Uri

import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.ThreadUtils

internal class ExportDoneNotifier(
    private val editorSaveState: EditorSaveState,
    private val finalStateHandler: StateHandler,
    private val inputUri: Uri?,
    private val outputUri: Uri?
) : ThreadUtils.MainThreadRunnable {


    override fun run() {
        editorSaveState.onResultSaved?.resultSaved(finalStateHandler, inputUri, outputUri)
        editorSaveState.onResultSaved = null
    }
}
