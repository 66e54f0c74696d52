package ly.img.android.pesdk.backend.model.state

import android.content.Context
import android.net.Uri

import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.backend.decoder.ImageFileFormat
import ly.img.android.pesdk.backend.model.constant.ExportFormat
import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.model.state.manager.StateObservable
import ly.img.android.pesdk.utils.ThreadUtils

/**
 * The EditorSaveState, contains all settings regarding the save/export process.
 */
class EditorSaveState @Suppress("unused") constructor() : ImglyState() {

    /**
     * @exclude
     */
    @Volatile
    var isInExportMode = false

    /**
     *
     * This is an OnResultSaved callback.
     * @see EditorSaveState.OnResultSaved
     */
    var onResultSaved: OnResultSaved? = null

    /**
     * The output Uri for the exported video/image.
     * @see Uri
     */
    var outputUri: Uri? = null

    /**
     * @exclude
     */
    var determinedExportFormat: ExportFormat? = null
    /**
     * Converts the [SaveSettings.getExportFormat] AUTO value to IMAGE_PNG, IMAGE_JPEG or VIDEO_MP4.
     *
     * @exclude
     */
    fun determineExportFormat(): ExportFormat {
        // A format already determined is reused; only when it was cleared to null is the saved
        // setting consulted again.
        var format = determinedExportFormat
        if (format == null) {
            format = (getStateModel(SaveSettings::class)).exportFormat
        }
        // AUTO resolves by source: any non-image source gives VIDEO_MP4, and images map by their
        // file format.
        if (format == ExportFormat.AUTO) {
            val loadState = getStateModel(LoadState::class.java)
            if (loadState.sourceType !== LoadState.SourceType.IMAGE) {
                format = ExportFormat.VIDEO_MP4
            } else {
                val imageSource = loadState.imageSource
                val imageFormat =
                        if (imageSource == null) ImageFileFormat.UNSUPPORTED else imageSource.imageFormat
                format =
                        when (imageFormat) {
                            ImageFileFormat.PNG -> ExportFormat.IMAGE_PNG
                            // GIF is exported as PNG, so an animated GIF source yields a single
                            // PNG image.
                            ImageFileFormat.GIF -> ExportFormat.IMAGE_PNG
                            ImageFileFormat.JPEG -> ExportFormat.IMAGE_JPEG
                            else -> ExportFormat.IMAGE_JPEG
                        }
            }
        }
        // Caches the resolved format, so later calls return it even if SaveSettings changes
        // afterwards.
        return format.also { determinedExportFormat = it }
    }

    /**
     * Checks current stack for changes
     * @param excludeTrim Exclude trim changes in the calculation
     */
    fun hasOperations(excludeTrim: Boolean = false): Boolean {
        var result = hasModelNonDefaultValue(TransformSettings::class.java.name)
        result = result or hasModelNonDefaultValue(FilterSettings::class.java.name)
        result = result or hasModelNonDefaultValue(FocusSettings::class.java.name)
        result = result or hasModelNonDefaultValue(ColorAdjustmentSettings::class.java.name)
        result = result or hasModelNonDefaultValue(AudioOverlaySettings::class.java.name)
        // Video composition only counts as an operation for the VESDK product.
        if (product === IMGLYProduct.VESDK) {
            result = result or hasModelNonDefaultValue("ly.img.android.pesdk.backend.model.state.VideoCompositionSettings")
        }
        if (!excludeTrim) {
            result =
                    result or hasModelNonDefaultValue(ly.img.android.pesdk.backend.model.state.TrimSettings::class.java.name)
        }
        var layerSettings: Settings<*>? = null
        val eventSource = settingsHolderWeakReference.get()
        // Throws when the state was never bound to a handler; a handler that has since been
        // collected yields no layer check instead.
        if ((eventSource != null) || wasBoundToStateHandler) {
            if (eventSource is StateHandler) {
                layerSettings = eventSource.stateMap[StateHandler.translateToClassKey(LayerListSettings::class.java)] as Settings<*>?
            }
            // Layer changes count only when the holder is a StateHandler holding layer settings;
            // otherwise this adds false.
            result = result or (layerSettings?.hasNonDefaults() ?: false)
        } else {
            throw StateObservable.StateUnboundedException()
        }
        return result
    }

    /**
     * Renders the result with the export operations, off the calling thread, and calls back on the
     * main thread once it is saved.
     */
    @JvmOverloads
    fun saveResult(
        context: Context,
        onResultSaveProgress: ProgressState.OnResultSaveProgress? = null,
        callback: (stateHandler: StateHandler, inputUri: Uri?, outputUri: Uri?) -> Unit
    ) {
        isInExportMode = true
        runWithGlContext(SaveResultAction(this, context, onResultSaveProgress, SaveResultCallback(callback)))
    }

    /**
     * Ends the export once the save operation has written the result, and tells [onResultSaved].
     */
    fun notifyExportDone(stateHandler: StateHandler) {
        isInExportMode = false
        dispatchEvent("EditorSaveState.EXPORT_DONE", false)
        ThreadUtils.runOnMainThread(
            ExportDoneNotifier(this, stateHandler, getStateModel(LoadSettings::class.java).source, outputUri)
        )
    }

    /**
     *
     * EditorSaveState OnResultSaved.
     *
     * @method resultSaved (StateHandler, inputUri: Uri, outputUri: Uri): void
     *
     *
     * This callback will be invoked on an image/video export has been saved.
     */
    interface OnResultSaved {
        /**
         * @exclude
         */
        fun resultSaved(stateHandler: StateHandler, inputUri: Uri?, outputUri: Uri?)
    }
}

/**
 * Runs the block on the render thread.
 */
fun runWithGlContext(runnable: () -> Unit) {
    ThreadUtils.postToGlThread(GlContextRunnable(runnable))
}
