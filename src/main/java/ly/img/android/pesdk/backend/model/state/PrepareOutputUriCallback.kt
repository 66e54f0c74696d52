/*
 * Stores the received URI as the save state's outputUri before it runs the block, so the block can
 * read the new value.
 */
package ly.img.android.pesdk.backend.model.state

import android.net.Uri

internal class PrepareOutputUriCallback(
    private val editorSaveState: EditorSaveState,
    private val block: () -> Unit,
) : (Uri?) -> Unit {

    override fun invoke(outputUri: Uri?) {
        editorSaveState.outputUri = outputUri
        block()
    }
}
