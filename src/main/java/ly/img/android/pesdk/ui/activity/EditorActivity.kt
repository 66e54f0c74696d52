/*
 * Hosts the editing screen and drives it from the state handler. onCreate reads the handler,
 * applies the theme and layout, and registers the activity for native events; onResume and onPause
 * start and stop the sticker provider and raise and lower a shared save-priority counter. An
 * export runs through startExportRunnable, which picks the output Uri for the output type and then
 * either hands the job to the render service or decides by output mode whether to render, ending
 * in onResultReady. onResultReady builds the result, resets progress on the main thread, then
 * calls setResult and finish, while close and back actions reach closeEditor with a CANCELED
 * result. openForceTool walks the lazily built initialTools list one entry per call, tracked by
 * initialToolRound.
 */
package ly.img.android.pesdk.ui.activity

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import be.garvevel.mobile.R
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import ly.img.android.Feature
import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.backend.model.EditorSDKResult
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.backend.model.constant.OutputMode
import ly.img.android.pesdk.backend.model.constant.OutputType
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.HistoryState
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.ProgressState
import ly.img.android.pesdk.backend.model.state.SaveSettings
import ly.img.android.pesdk.backend.model.state.SmartStickerConfig
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.operator.headless.RenderServiceDispatcher
import ly.img.android.pesdk.backend.operator.rox.RoxSaveOperation
import ly.img.android.pesdk.ui.model.state.UiConfigAspect
import ly.img.android.pesdk.ui.model.state.UiConfigComposition
import ly.img.android.pesdk.ui.model.state.UiConfigMainMenu
import ly.img.android.pesdk.ui.model.state.UiConfigTheme
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.panels.MenuToolPanel
import ly.img.android.pesdk.ui.utils.PermissionRequest
import ly.img.android.pesdk.ui.widgets.ConfirmPopupView
import ly.img.android.pesdk.ui.widgets.ErrorPopupView
import ly.img.android.pesdk.utils.OrientationSensor
import ly.img.android.pesdk.utils.StorageUtils
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.TimeUtils

open class EditorActivity : ImgLyActivity() {
    /**
     * Inflated by setContentView in onCreate, so a different layout only takes effect if it is
     * assigned before onCreate runs.
     */
    var layoutResource = R.layout.imgly_activity_photo_editor
    /**
     * Set in onCreate to the view with id rootView, or to the window decor view if the layout has
     * none; popups are shown on it and onBackPressed casts it to ViewGroup.
     */
    lateinit var rootView: View
    lateinit var menuState: UiStateMenu

    /**
     * Index of the next entry of initialTools for openForceTool; it only grows when a tool was
     * actually opened.
     */
    var initialToolRound = 0

    /**
     * Built once, on first access, in the order trim or composition tool, then transform tool,
     * then the configured initial tool; later state changes do not rebuild it.
     */
    private val initialTools: List<String> by lazy {
        mutableListOf<String>().apply {
            try {
                if (stateHandler.hasFeature(Feature.TRIM)) {
                    // the composition tool replaces the trim tool when the composition feature is available
                    val trimTool = lazy {
                        val toolList = stateHandler.get<UiConfigMainMenu>().toolList
                        if (stateHandler.hasFeature(Feature.COMPOSITION)) {
                            toolList.findById("imgly_tool_composition")?.id
                                ?: toolList.findById("imgly_tool_trim")?.id
                                ?: "imgly_tool_composition"
                        } else {
                            "imgly_tool_trim"
                        }
                    }

                    // forceTrimMode picks the case: ALWAYS adds the tool, IF_NEEDED adds it only
                    // for an overlong video, any other mode adds nothing.
                    val trimSettings = stateHandler.get<TrimSettings>()
                    when (trimSettings.forceTrimMode) {
                        TrimSettings.ForceTrim.ALWAYS -> trimTool.value?.also { add(it) }
                        TrimSettings.ForceTrim.IF_NEEDED -> {
                            val duration = stateHandler.get<VideoState>().durationInNanoseconds
                            // Strictly longer only: a 90 s video with a 60 s maximum gets the
                            // tool, while a 60 s video does not.
                            if (duration > trimSettings.getMaximumVideoLengthInNanoseconds()) trimTool.value?.also {
                                add(
                                    it
                                )
                            }
                        }
                        else -> {
                        }
                    }
                }
            } catch (e: java.lang.NoClassDefFoundError) {
                // silently don't use trim
            }

            // A separate try block, so the transform check still runs when the trim classes are
            // missing.
            try {
                if (stateHandler.hasFeature(Feature.TRANSFORM)) {
                    when (stateHandler.get<UiConfigAspect>().forceCropMode) {
                        UiConfigAspect.ForceCrop.SHOW_TOOL_ALWAYS -> {
                            add(UiConfigMainMenu.TRANSFORM_TOOL_ID)
                        }
                        UiConfigAspect.ForceCrop.SHOW_TOOL_WHEN_CROP_UNMATCHED -> {
                            val transformSettings: TransformSettings =
                                stateHandler.getStateModel(TransformSettings::class.java)
                            // Falls back to aspectConfig when no aspect has been chosen yet.
                            val imageAspect: CropAspectAsset =
                                transformSettings.aspect ?: transformSettings.aspectConfig

                            // The rect is taken with obtain and handed back with recycle right
                            // after the ratio is read.
                            val targetRect = MultiRect.obtain()
                            transformSettings.getCropRect(targetRect, transformSettings.imageRect)
                            // Ratio of the current crop, for example 1600 by 900 gives about
                            // 1.778.
                            val currentAspect: Float = targetRect.width() / targetRect.height()
                            targetRect.recycle()
                            // Free crop never forces the tool; otherwise a gap above 0.01 does, so
                            // a 1.0 asset against a 1.778 crop adds it, while 1.7778 against
                            // 1.7770 does not.
                            if (!imageAspect.isFreeCrop && abs(imageAspect.aspect.toFloat() - currentAspect) > 0.01) {
                                add(UiConfigMainMenu.TRANSFORM_TOOL_ID)
                            }
                        }
                        else -> {
                        }
                    }
                }
            } catch (e: java.lang.NoClassDefFoundError) {
                // silently don't use transform
            }

            // Appended after any forced tools, so openForceTool opens it last.
            stateHandler.get<UiConfigMainMenu>().initialToolValue?.also { add(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run first, since every call below reads stateHandler.
        readStateHandler()
        val theme = stateHandler.get<UiConfigTheme>()
        // The theme is set before setContentView so the inflated views pick it up.
        setTheme(theme.theme)
        setContentView(layoutResource)

        rootView = findViewById<View>(R.id.rootView) ?: window.decorView
        menuState = stateHandler.get()

        // Registers this activity with the handler's native events processor once the views and
        // menu state exist.
        stateHandler.nativeEventsProcessor.register(this)
    }

    override fun onResume() {
        super.onResume()
        // Raised here and lowered in onPause, so the counter tracks how many editors are resumed;
        // the two calls must stay paired.
        RoxSaveOperation.instancedForceLowPriority.incrementAndGet()
        try {
            // Missing classes or any failure of the provider are swallowed so resuming goes on.
            stateHandler.get<SmartStickerConfig>().startProvider()
        } catch (e: java.lang.NoClassDefFoundError) {
            // ignore
        } catch (ex: Exception) {
            // ignore
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            stateHandler.get<SmartStickerConfig>().stopProvider()
        } catch (e: java.lang.NoClassDefFoundError) {
            // ignore
        } catch (ex: Exception) {
            // ignore
        }
        RoxSaveOperation.instancedForceLowPriority.decrementAndGet()
        // Disabled on every pause; nothing in this class enables it again.
        OrientationSensor.getInstance().disable()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Removing the entry means each pending request is answered once; codes not in the map are
        // ignored.
        val responseWrapper = PermissionRequest.map.remove(requestCode)
        if (responseWrapper != null) {
            // location permissions are treated as granted
            for (i in permissions.indices) {
                // Overwrites the result in place, so for example CAMERA granted with FINE_LOCATION
                // denied still ends as granted.
                if (permissions[i] == Manifest.permission.ACCESS_FINE_LOCATION || permissions[i] == Manifest.permission.ACCESS_COARSE_LOCATION) {
                    grantResults[i] = PackageManager.PERMISSION_GRANTED
                }
            }

            // granted only if every requested permission was granted
            if (grantResults.isNotEmpty() && grantResults.none { it == PackageManager.PERMISSION_DENIED }) {
                responseWrapper.response?.permissionGranted()
            } else {
                // Empty grantResults, which the platform delivers when the request is interrupted,
                // also land here.
                responseWrapper.response?.permissionDenied()
            }
        }
    }


    /**
     * Prepares the output Uri and starts the export.
     *
     * If a result broadcast action is set, the export runs in the render service.
     * Otherwise the [SaveSettings] output mode decides whether the result gets rendered
     * or the source Uri is returned unchanged.
     * Finished results are passed to [onResultReady].
     */
    var startExportRunnable: ThreadUtils.SequencedThreadRunnable =
        object : ThreadUtils.SequencedThreadRunnable("startExport" + System.identityHashCode(null)) {
            // Resets the output fields, defines the continuation, then resolves the output Uri by
            // output type; every branch ends in the continuation, the gallery one only when its
            // callback fires.
            @WorkerThread
            override fun run() {
                val stateHandler = stateHandler
                val saveState = stateHandler.get<EditorSaveState>()
                saveState.apply {
                    // A running export makes this call return without touching the current output
                    // fields.
                    if (isInExportMode) {
                        Log.e("IMGLY", "Still in export")
                        return
                    }
                    // Cleared so values from an earlier export are not reused;
                    // determineExportFormat fills the format again below.
                    outputUri = null
                    determinedExportFormat = null
                }

                // Kept as a closure because the gallery branch only gets its Uri later through a
                // callback.
                val onSpawnedLaterExport: () -> Unit = {
                    val resultBroadcastAction = resultBroadcastAction
                    if (resultBroadcastAction != null) {
                        // With a broadcast action the render service does the export and
                        // onResultReady is not called from here.
                        RenderServiceDispatcher.startExport(
                            this@EditorActivity,
                            stateHandler,
                            resultBroadcastAction,
                            resultBroadcastPermission
                        )
                    } else {
                        val saveSettings = stateHandler.get<SaveSettings>()
                        val saveState = stateHandler.get<EditorSaveState>()
                        // EXPORT_ALWAYS renders, EXPORT_ONLY_SETTINGS_LIST never does,
                        // EXPORT_IF_NECESSARY renders only when the save state has operations.
                        val doExport = when (saveSettings.outputMode) {
                            // always export
                            OutputMode.EXPORT_ALWAYS -> true
                            // never do an export
                            OutputMode.EXPORT_ONLY_SETTINGS_LIST -> false
                            // only with operations
                            OutputMode.EXPORT_IF_NECESSARY -> saveState.hasOperations()
                        }
                        if (doExport) {
                            val progressState = stateHandler.get<ProgressState>()
                            // compareAndSet dispatches EXPORT_START only if no export is marked as
                            // running; onResultReady clears the flag with the reverse swap.
                            if (progressState.exportRunning.compareAndSet(false, true)) {
                                progressState.dispatchEvent("ProgressState.EXPORT_START", false)
                            }

                            // renders the result and calls back once it is saved
                            saveState.saveResult(this@EditorActivity) { _: StateHandler, outputUri: Uri?, sourceUri: Uri? ->
                                this@EditorActivity.onResultReady(outputUri, sourceUri, true)
                            }
                        } else {
                            // Without rendering the source Uri is given as both input and result,
                            // and hasExported false yields DONE_WITHOUT_EXPORT.
                            val sourceUri = stateHandler.get<LoadSettings>().source
                            onResultReady(sourceUri, sourceUri, false)
                        }
                    }
                }

                val saveModel = (saveState.getStateModel(SaveSettings::class.java))
                when (saveModel.outputTypeValue) {
                    OutputType.TEMP -> {
                        // The temp file gets the prefix imgly_ and the format extension as suffix;
                        // if creation throws, the trace is printed and the export continues with
                        // outputUri still null.
                        val exportFormat = saveState.determineExportFormat().fileExtension
                        try {
                            saveState.outputUri =
                                Uri.fromFile(File.createTempFile("imgly_", exportFormat))
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        onSpawnedLaterExport()
                    }
                    OutputType.GALLERY_URI -> {
                        val exportFormat = saveState.determineExportFormat()
                        // An unset folder becomes an empty string and an unset name becomes the
                        // current time in milliseconds, passed through convertFileName.
                        val folder = saveModel.outputFolder ?: ""
                        val filename =
                            SaveSettings.convertFileName(saveModel.outputName ?: System.currentTimeMillis().toString())
                        // Stores whatever Uri arrives, null included, before continuing the
                        // export.
                        val actionWhenPermissionIsReady: (Uri?) -> Unit = { uri ->
                            saveState.outputUri = uri
                            onSpawnedLaterExport()
                        }
                        // below Android Q the storage permission is requested before the Uri is created
                        StorageUtils.generateGalleryUri(
                            this@EditorActivity,
                            exportFormat,
                            folder,
                            filename,
                            actionWhenPermissionIsReady
                        )
                    }
                    OutputType.USER_URI -> {
                        // The Uri from SaveSettings is used as given.
                        saveState.outputUri = saveModel.outputUri
                        onSpawnedLaterExport()
                    }
                }
            }
        }

    @CallSuper
    @MainThread
    open fun onResultReady(inputUri: Uri?, resultUri: Uri?, hasExported: Boolean) {
        // Work runs on a sequenced worker and the final steps are posted to the main thread; the
        // trailing call invokes the object right after it is created.
        object : ThreadUtils.SequencedThreadRunnable("OnResultSaving" + System.identityHashCode(null)) {
            @WorkerThread
            override fun run() {
                // hasExported true maps to EXPORT_DONE, false to DONE_WITHOUT_EXPORT.
                val resultStatus = if (hasExported)
                    EditorSDKResult.Status.EXPORT_DONE
                else
                    EditorSDKResult.Status.DONE_WITHOUT_EXPORT
                val result = EditorSDKResult.Builder(resultStatus)
                result.settingsList = stateHandler.createSettingsListDump()
                result.sourceUri = inputUri
                // Set only when non-null, leaving the builder's own value otherwise.
                resultUri?.also {
                    result.resultUri = it
                }

                val editorShowState: EditorShowState = stateHandler.get()
                // Flagged before finish is posted, so the show state already knows the editor is
                // closing.
                editorShowState.isFinishingNow = true

                ThreadUtils.postToMainThread {
                    stateHandler.get<ProgressState>().apply {
                        synchronized(this) {
                            // Only an export marked as started sends EXPORT_FINISH and has its
                            // progress levels cleared, under the levelProgress lock.
                            if (exportRunning.compareAndSet(true, false)) {
                                dispatchEvent("ProgressState.EXPORT_FINISH", false)
                                synchronized(levelProgress) {
                                    levelProgress.progressLevels.clear()
                                }
                            }
                        }
                    }
                    // The result is set before finish so it reaches the caller.
                    setResult(result)
                    finish()
                }
            }
        }()
    }

    open fun setResult(result: EditorSDKResult.Builder) {
        // With a broadcast action the result intent is sent as a broadcast, guarded by the
        // optional permission, and no activity result is set.
        val broadcastAction = resultBroadcastAction
        if (broadcastAction != null) {
            result.intent.also {
                it.action = broadcastAction
                sendBroadcast(it, resultBroadcastPermission)
            }
        } else {
            // CANCELED maps to RESULT_CANCELED, both done statuses to RESULT_OK, and any other
            // status sets nothing.
            when (result.status) {
                EditorSDKResult.Status.CANCELED -> {
                    setResult(Activity.RESULT_CANCELED, result.intent)
                }
                EditorSDKResult.Status.DONE_WITHOUT_EXPORT,
                EditorSDKResult.Status.EXPORT_DONE -> {
                    setResult(Activity.RESULT_OK, result.intent)
                }
                else -> {
                }
            }
        }
    }

    fun closeEditor() {
        val stateHandler = stateHandler
        val loadSettings = stateHandler.get<LoadSettings>()
        // Every close path reports CANCELED, carrying the product, the source Uri and the current
        // settings dump.
        val resultBuilder = EditorSDKResult.Builder(EditorSDKResult.Status.CANCELED)
        resultBuilder.product = stateHandler.product
        resultBuilder.sourceUri = loadSettings.source
        resultBuilder.settingsList = stateHandler.createSettingsListDump()
        setResult(resultBuilder)
        finish()
    }

    /**
     * Checks if the export can be started.
     *
     * @return true if the export is allowed.
     * If not a error dialog will appear notifying
     * what the user has to do before try it again.
     */
    @MainThread
    fun checkIfExportCanStart(activity: EditorActivity = this): Boolean {
        // Only video sources are checked; any other source type lets the export start.
        val loadState = activity.stateHandler.get<LoadState>()
        if (loadState.sourceType == LoadState.SourceType.VIDEO) {
            val trimSettings = activity.stateHandler.get<TrimSettings>()
            // An end time of zero means the whole video: 10 s long with start 2 s gives 8 s, and
            // end 5 s with start 2 s gives 3 s, which a 5 s minimum rejects.
            val videoDuration =
                (trimSettings.getEndTimeInNanoseconds().takeIf { it > 0 }
                    ?: (trimSettings.getStateModel(VideoState::class.java))
                        .durationInNanoseconds) - trimSettings.getStartTimeInNanoseconds()

            if (videoDuration < trimSettings.getMinimalVideoLengthInNanoseconds()) {
                // showContentToShortError handles the case with no composition and returns true;
                // otherwise this popup offers the composition tool.
                if (!activity.showContentToShortError()) {
                    val confirmPopupView = ConfirmPopupView(activity)
                    confirmPopupView.setListener {
                        if (it) {
                            // Confirming opens the composition tool so the user can add clips.
                            activity.menuState.openMainTool("imgly_tool_composition")
                        }
                    }
                    confirmPopupView.show(
                        activity.rootView,
                        activity.getString(R.string.pesdk_editor_title_compositionTooShort),
                        activity.getString(
                            R.string.pesdk_editor_text_compositionTooShort,
                            TimeUtils.convertDurationInText(
                                trimSettings.getMinimalVideoLengthInNanoseconds(),
                                TimeUnit.NANOSECONDS
                            )
                        ),
                        activity.getString(R.string.pesdk_editor_compositionToShort_ok),
                        activity.getString(R.string.pesdk_editor_compositionToShort_cancel)
                    )
                }
                // Returns false whichever popup was shown.
                return false
            }
        }
        return true
    }

    @MainThread
    open fun showContentToShortError(): Boolean {
        // Only applies to VESDK with a known source type, and compares the full video length, not
        // the trimmed range, against the minimum.
        if (product == IMGLYProduct.VESDK) {
            val loadState = stateHandler.get<LoadState>()
            if (loadState.sourceType != LoadState.SourceType.UNKNOWN) {
                val trimSettings: TrimSettings = stateHandler.get()
                val videoState: VideoState = stateHandler.get()
                if (videoState.durationInNanoseconds < trimSettings.getMinimalVideoLengthInNanoseconds()) {
                    // Composition counts only when the feature is present and adding clips is
                    // allowed; missing classes count as no composition.
                    val hasComposition = try {
                        val uiConfigComposition = stateHandler.get<UiConfigComposition>()
                        stateHandler.hasFeature(Feature.COMPOSITION) && uiConfigComposition.allowAddVideoClips
                    } catch (e: NoClassDefFoundError) {
                        // composition classes are not available
                        false
                    }
                    // When composition is available this returns false, so checkIfExportCanStart
                    // shows its composition prompt instead.
                    if (!hasComposition) {
                        val errorPopupView = ErrorPopupView(this)
                        // Confirming the error closes the editor with a canceled result.
                        errorPopupView.setListener {
                            if (it) {
                                closeEditor()
                            }
                        }
                        errorPopupView.show(
                            getString(R.string.pesdk_editor_title_videoTooShortAlert),
                            getString(
                                R.string.pesdk_editor_text_videoTooShortAlert,
                                TimeUtils.convertDurationInText(
                                    trimSettings.getMinimalVideoLengthInNanoseconds(),
                                    TimeUnit.NANOSECONDS
                                )
                            ),
                            rootView
                        )
                        // true tells the caller a popup is already showing.
                        return true
                    }
                }
            }
        }

        return false
    }

    @MainThread
    open fun showLoadingErrorDialogIfNecessary() {
        // Shows the generic error popup whenever called; confirming it closes the editor.
        val errorPopupView = ErrorPopupView(this)
        errorPopupView.setListener {
            if (it) {
                closeEditor()
            }
        }
        errorPopupView.show(
            getString(R.string.pesdk_editor_title_somethingWentWrongAlert),
            getString(R.string.pesdk_editor_text_somethingWentWrongAlert),
            rootView
        )
    }

    @MainThread
    open fun onCloseClicked() {
        val stateHandler = stateHandler
        // Closes at once for a broken source or when there is no undo state at index 0; otherwise
        // asks for confirmation first.
        if (stateHandler.getStateModel(LoadState::class.java).sourceType
            == LoadState.SourceType.BROKEN
            || !stateHandler.getStateModel(HistoryState::class.java).hasUndoState(0)
        ) {
            closeEditor()
        } else {
            val confirmPopupView = ConfirmPopupView(this@EditorActivity)
            confirmPopupView.setListener {
                if (it) {
                    closeEditor()
                }
            }
            confirmPopupView.show(rootView)
        }
    }

    override fun onBackPressed() {
        // Back is handled in order: an open cancel-confirmation dialog receives its cancel click,
        // the main menu closes, a cancelable tool cancels, and any other tool accepts.
        val confirmCancelDialog =
            (rootView as ViewGroup).findViewById<View>(R.id.confirmCancelDialogId) as? ConfirmPopupView
        if (confirmCancelDialog != null) {
            confirmCancelDialog.cancelClick.onClick(confirmCancelDialog)
        } else if (menuState.currentTool is MenuToolPanel) {
            menuState.notifyCloseClicked()
        } else if (menuState.currentTool.isCancelable) {
            menuState.notifyCancelClicked()
        } else {
            menuState.notifyAcceptClicked()
        }
    }

    /**
     * Opens the next tool of the initial tool list
     * (forced trim and transform tools, then the configured initial tool), one per call.
     */
    @MainThread
    open fun openForceTool() {
        // getOrNull yields null once the list is used up, so extra calls open nothing and leave
        // the index unchanged.
        val name = initialTools.getOrNull(initialToolRound)
        if (name != null) {
            menuState.openMainTool(name)
            initialToolRound++
        }
    }
}
