/*
 * Routes editor state events to an EditorActivity by casting the registered object to
 * EditorActivity and forwarding each event to one of its methods, its menu state or the
 * LayerListSettings model. The companion name arrays tell the base event set which thread each
 * event is delivered on. Every event except the save click is a main-thread callback, while the
 * save click runs synchronously and queues the export on a worker. When an activity is added, add
 * replays the handlers for events already listed in initStates, so an activity added late still
 * reacts to earlier state.
 */
package ly.img.android.pesdk.ui.activity

import ly.img.android.events.`$EventCall_EditorSaveState_EXPORT_START_IN_BACKGROUND`
import ly.img.android.events.`$EventCall_EditorShowState_IMAGE_RECT`
import ly.img.android.events.`$EventCall_LoadState_IS_READY`
import ly.img.android.events.`$EventCall_LoadState_SOURCE_IS_BROKEN`
import ly.img.android.events.`$EventCall_LoadState_SOURCE_IS_UNSUPPORTED`
import ly.img.android.events.`$EventCall_UiStateMenu_ACCEPT_CLICKED`
import ly.img.android.events.`$EventCall_UiStateMenu_CANCEL_CLICKED`
import ly.img.android.events.`$EventCall_UiStateMenu_CLOSE_CLICKED`
import ly.img.android.events.`$EventCall_UiStateMenu_ENTER_GROUND`
import ly.img.android.events.`$EventCall_UiStateMenu_LEAVE_TOOL`
import ly.img.android.events.`$EventCall_UiStateMenu_SAVE_CLICKED`
import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.manager.`$EventSet`
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.utils.ThreadUtils

@Deprecated("")
class `$EditorActivity_EventAccessor` : `$EventSet`(),
        `$EventCall_UiStateMenu_ACCEPT_CLICKED`.MainThread,
        `$EventCall_LoadState_SOURCE_IS_UNSUPPORTED`.MainThread,
        `$EventCall_LoadState_SOURCE_IS_BROKEN`.MainThread,
        `$EventCall_UiStateMenu_ENTER_GROUND`.MainThread,
        `$EventCall_LoadState_IS_READY`.MainThread,
        `$EventCall_EditorSaveState_EXPORT_START_IN_BACKGROUND`.MainThread,
        `$EventCall_UiStateMenu_CLOSE_CLICKED`.MainThread,
        `$EventCall_EditorShowState_IMAGE_RECT`.MainThread,
        `$EventCall_UiStateMenu_LEAVE_TOOL`.MainThread,
        `$EventCall_UiStateMenu_SAVE_CLICKED`.Synchrony,
        `$EventCall_UiStateMenu_CANCEL_CLICKED`.MainThread {
    /**
     * Once an export has started in the background, the editor activity is closed.
     */
    override fun `$callEvent_EditorSaveState_EXPORT_START_IN_BACKGROUND_MAIN_TREAD`(`object`: Any, withInit: Boolean) {
        val targetActivity = `object` as EditorActivity
        targetActivity.finish()
    }

    /**
     * Shares its target method with the LEAVE_TOOL callback, so a change to the image rect and
     * leaving a tool both call openForceTool.
     */
    override fun `$callEvent_EditorShowState_IMAGE_RECT_MAIN_TREAD`(`object`: Any, withInit: Boolean) {
        val targetActivity = `object` as EditorActivity
        targetActivity.openForceTool()
    }

    override fun `$callEvent_LoadState_IS_READY_MAIN_TREAD`(`object`: Any, withInit: Boolean) {
        val targetActivity = `object` as EditorActivity
        targetActivity.showContentToShortError()
    }

    /**
     * Broken and unsupported sources both lead to the same error-dialog method, and that method
     * decides whether a dialog is shown.
     */
    override fun `$callEvent_LoadState_SOURCE_IS_BROKEN_MAIN_TREAD`(`object`: Any, withInit: Boolean) {
        val targetActivity = `object` as EditorActivity
        targetActivity.showLoadingErrorDialogIfNecessary()
    }

    override fun `$callEvent_LoadState_SOURCE_IS_UNSUPPORTED_MAIN_TREAD`(`object`: Any, withInit: Boolean) {
        val targetActivity = `object` as EditorActivity
        targetActivity.showLoadingErrorDialogIfNecessary()
    }

    /**
     * Accept and cancel differ only in the flag passed to goBackwards: false here and true for
     * cancel.
     */
    override fun `$callEvent_UiStateMenu_ACCEPT_CLICKED_MAIN_TREAD`(`object`: Any, withInit: Boolean) {
        val targetActivity = `object` as EditorActivity
        val menuState = targetActivity.menuState
        menuState.goBackwards(false)
    }

    override fun `$callEvent_UiStateMenu_CANCEL_CLICKED_MAIN_TREAD`(`object`: Any, withInit: Boolean) {
        val targetActivity = `object` as EditorActivity
        val menuState = targetActivity.menuState
        menuState.goBackwards(true)
    }

    override fun `$callEvent_UiStateMenu_CLOSE_CLICKED_MAIN_TREAD`(`object`: Any, withInit: Boolean) {
        val targetActivity = `object` as EditorActivity
        targetActivity.onCloseClicked()
    }

    /**
     * Reads LayerListSettings from the state models instead of the activity, and entering the
     * ground level clears the layer selection by passing null.
     */
    override fun `$callEvent_UiStateMenu_ENTER_GROUND_MAIN_TREAD`(`object`: Any, withInit: Boolean) {
        val targetActivity = `object` as EditorActivity
        val layerListSettings = getStateModel(LayerListSettings::class.java)
        layerListSettings.setSelected(null)
    }

    override fun `$callEvent_UiStateMenu_LEAVE_TOOL_MAIN_TREAD`(`object`: Any, withInit: Boolean) {
        val targetActivity = `object` as EditorActivity
        targetActivity.openForceTool()
    }

    /**
     * Declared under Synchrony rather than MainThread, so this runs on the posting thread, and the
     * export itself is handed to the worker queue. It is queued only when checkIfExportCanStart
     * returns true. A NoClassDefFoundError raised during the check or while queueing is caught and
     * dropped, so the click then does nothing.
     */
    override fun `$callEvent_UiStateMenu_SAVE_CLICKED`(`object`: Any, withInit: Boolean) {
        val targetActivity = `object` as EditorActivity
        try {
            if (targetActivity.checkIfExportCanStart()) {
                ThreadUtils.getWorker().addTask(targetActivity.startExportRunnable)
            }
        } catch (e: NoClassDefFoundError) {
        }
    }

    /**
     * Synchronized so that registering an object and replaying its init states are not interleaved
     * with another add on this set.
     */
    @Synchronized
    override fun add(`object`: Any) {
        val targetActivity = `object` as EditorActivity
        // The object is registered with the base set before any init-state replay is scheduled.
        super.add(`object`)
        // Checks initStates, which comes from the base set. If both source-error states are
        // present, the two are joined in one condition, so the dialog method is posted only once.
        if (initStates.contains("LoadState.SOURCE_IS_BROKEN") || initStates.contains("LoadState.SOURCE_IS_UNSUPPORTED")) {
            // Should init state be on main thread
            ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadRunnable {
                override fun run() {
                    targetActivity.showLoadingErrorDialogIfNecessary()
                }
            })
        }
        if (initStates.contains("LoadState.IS_READY")) {
            // Should init state be on main thread
            ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadRunnable {
                override fun run() {
                    targetActivity.showContentToShortError()
                }
            })
        }
        // An image rect change and leaving a tool share one handler, so openForceTool is posted
        // once even if both states are present.
        if (initStates.contains("EditorShowState.IMAGE_RECT") || initStates.contains("UiStateMenu.LEAVE_TOOL")) {
            // Should init state be on main thread
            ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadRunnable {
                override fun run() {
                    targetActivity.openForceTool()
                }
            })
        }
        // Mirrors the ENTER_GROUND callback by posting a clear of the layer selection to the main
        // thread.
        if (initStates.contains("UiStateMenu.ENTER_GROUND")) {
            // Should init state be on main thread
            ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadRunnable {
                override fun run() {
                    getStateModel(LayerListSettings::class.java)
                            .setSelected(null)
                }
            })
        }
        if (initStates.contains("UiStateMenu.ACCEPT_CLICKED")) {
            // Should init state be on main thread
            ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadRunnable {
                override fun run() {
                    val menuState = targetActivity.menuState
                    menuState.goBackwards(false)
                }
            })
        }
        if (initStates.contains("UiStateMenu.CANCEL_CLICKED")) {
            // Should init state be on main thread
            ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadRunnable {
                override fun run() {
                    val menuState = targetActivity.menuState
                    menuState.goBackwards(true)
                }
            })
        }
        if (initStates.contains("UiStateMenu.CLOSE_CLICKED")) {
            // Should init state be on main thread
            ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadRunnable {
                override fun run() {
                    targetActivity.onCloseClicked()
                }
            })
        }
        // A replayed background-export state finishes the activity right after it is added.
        if (initStates.contains("EditorSaveState.EXPORT_START_IN_BACKGROUND")) {
            // Should init state be on main thread
            ThreadUtils.runOnMainThread(object : ThreadUtils.MainThreadRunnable {
                override fun run() {
                    targetActivity.finish()
                }
            })
        }
        // Unlike the other replays, this is not posted to the main thread. It runs inline on the
        // thread calling add, matching the Synchrony classification of SAVE_CLICKED.
        if (initStates.contains("UiStateMenu.SAVE_CLICKED")) {
            try {
                if (targetActivity.checkIfExportCanStart()) {
                    ThreadUtils.getWorker().addTask(targetActivity.startExportRunnable)
                }
            } catch (e: NoClassDefFoundError) {
            }
        }
    }

    /**
     * Each getter returns the shared companion array, so every instance reports the same
     * classification.
     */
    override fun getMainThreadEventNames(): Array<String> {
        return Companion.mainThreadEventNames
    }

    override fun getSynchronyEventNames(): Array<String> {
        return Companion.synchronyEventNames
    }

    override fun getWorkerThreadEventNames(): Array<String> {
        return Companion.workerThreadEventNames
    }

    /**
     * These strings must match, character for character, the names tested in add, or the replay
     * for that event is skipped.
     */
    companion object {
        @JvmField
        val synchronyEventNames: Array<String>
        @JvmField
        val mainThreadEventNames: Array<String>
        @JvmField
        val workerThreadEventNames: Array<String>

        init {
            synchronyEventNames = arrayOf("UiStateMenu.SAVE_CLICKED")
            mainThreadEventNames = arrayOf(
                    "UiStateMenu.ACCEPT_CLICKED",
                    "LoadState.SOURCE_IS_UNSUPPORTED",
                    "LoadState.SOURCE_IS_BROKEN",
                    "UiStateMenu.ENTER_GROUND",
                    "LoadState.IS_READY",
                    "EditorSaveState.EXPORT_START_IN_BACKGROUND",
                    "UiStateMenu.CLOSE_CLICKED",
                    "EditorShowState.IMAGE_RECT",
                    "UiStateMenu.LEAVE_TOOL",
                    "UiStateMenu.CANCEL_CLICKED")
            // The array is empty, so this set takes no events on the worker thread.
            workerThreadEventNames = arrayOf()
        }
    }
}
