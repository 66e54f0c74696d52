/*
 * Renders an export on the thread that runs it. It takes the save state's handler, or builds one,
 * loads the source info and fixes the stage size. It then sets up a RoxOperator with the export
 * operation stack and renders frames until isInExportMode becomes false.
 * EditorSaveState.saveResult sets that flag to true and posts this action to the GL thread, and
 * notifyExportDone sets it back to false. At the end the result callback is posted to the main
 * thread.
 */
package ly.img.android.pesdk.backend.model.state

import android.content.Context

import be.garvevel.mobile.R

import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.rox.RoxOperation
import ly.img.android.pesdk.backend.operator.rox.RoxOperator
import ly.img.android.pesdk.utils.ResourceUtils
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.Trace

internal class SaveResultAction(
    private val editorSaveState: EditorSaveState,
    private val context: Context,
    private val onResultSaveProgress: ProgressState.OnResultSaveProgress?,
    private val callback: EditorSaveState.OnResultSaved
) : () -> Unit {

    override fun invoke() {
        // An unbound save state gets a new StateHandler built from its holder, and that holder
        // must be a SettingsList or the cast throws.
        var loadStateHandler: StateHandler? = editorSaveState.settingsHandler
        if (loadStateHandler == null) {
            val settingsList = editorSaveState
                .settingsHolder as SettingsList
            loadStateHandler = StateHandler(
                context,
                settingsList.product,
                settingsList
            )
        }


        (loadStateHandler.get(LoadState::class)).loadSourceInfo()
        val showState = loadStateHandler.get(EditorShowState::class)
        // A fixed 1000 by 1000 stage is set and announced with CHANGE_SIZE before any frame is
        // rendered.
        showState.realStageRect.set(0, 0, 1000, 1000)
        showState.dispatchEvent(
            "EditorShowState.CHANGE_SIZE",
            false
        )

        val roxOperator = RoxOperator(loadStateHandler, true)
        roxOperator.setOperations(
            ResourceUtils.recursiveClassArrayLoad(
                R.array.imgly_operator_export_stack,
                RoxOperation::class.java
            ),
            true
        )

        if (onResultSaveProgress != null) {
            (loadStateHandler.get(ProgressState::class))
                .onResultSaveProgressCallback = onResultSaveProgress
        }

        val progressState = (loadStateHandler
            .get(ProgressState::class))
        // Only the call that changes exportRunning from false to true dispatches EXPORT_START, so
        // the event is not repeated while an export is already running.
        if (progressState.exportRunning.compareAndSet(false, true)) {
            progressState.dispatchEvent("ProgressState.EXPORT_START", false)
        }

        Trace.out("Renderer", "start rendering")
        // The do-while loop renders at least one frame and stops only once the volatile
        // isInExportMode flag has been cleared.
        do {
            Trace.out("Renderer", "render frame")

            roxOperator.render(false)

            Trace.out("Renderer", "after render frame")
        } while (editorSaveState.isInExportMode)
        Trace.out("Renderer", "render done")

        val finalStateHandler: StateHandler = loadStateHandler
        val inputUri = (loadStateHandler.get(LoadSettings::class)).source
        val outputUri = editorSaveState.outputUri

        ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadRunnable {
            override fun run() {
                callback.resultSaved(finalStateHandler, inputUri, outputUri)
                ThreadUtils.saveReleaseGlRender()
            }
        })
    }
}
