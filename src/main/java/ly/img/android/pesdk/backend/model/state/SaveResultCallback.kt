/*
 * Wraps a Kotlin function as an OnResultSaved listener and passes the handler and both URIs to it
 * unchanged.
 */
package ly.img.android.pesdk.backend.model.state

import android.net.Uri

import ly.img.android.pesdk.backend.model.state.manager.StateHandler

internal class SaveResultCallback(
    private val callback: (StateHandler, Uri?, Uri?) -> Unit
) : EditorSaveState.OnResultSaved {

    override fun resultSaved(stateHandler: StateHandler, inputUri: Uri?, outputUri: Uri?) {
        callback(stateHandler, inputUri, outputUri)
    }
}
