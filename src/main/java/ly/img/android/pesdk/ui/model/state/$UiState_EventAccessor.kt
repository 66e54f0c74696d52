/*
 * Keeps each added UiState's toolState equal to the id, without version, of UiStateMenu's current
 * panel. It copies the id when the UiStateMenu.TOOL_STACK_CHANGED event is called outside a
 * revision, and when a UiState is added while that event name is in initStates. The companion
 * arrays tell the event set that this event is delivered synchronously, and that nothing is
 * delivered on the main or worker thread.
 */
package ly.img.android.pesdk.ui.model.state

import ly.img.android.events.`$EventCall_UiStateMenu_TOOL_STACK_CHANGED`
import ly.img.android.pesdk.backend.model.state.manager.`$EventSet`

@Deprecated("")
open class `$UiState_EventAccessor` : `$EventSet`(), `$EventCall_UiStateMenu_TOOL_STACK_CHANGED`.Synchrony {
  //region ImgLyEvents
  override fun `$callEvent_UiStateMenu_TOOL_STACK_CHANGED`(
    instance: Any?,
    isRevision: Boolean
  ) {
    // Throws if instance is null or not a UiState; after this line instance is smart-cast, so
    // toolState can be assigned.
    instance as UiState
    // Calls flagged as revision return without touching toolState.
    if (!isRevision) {
      val stateModel = getStateModel(UiStateMenu::class.java)
      instance.toolState = stateModel.currentPanelData.idWithoutVersion
    }
  }

  @Synchronized
  override fun add(instance: Any?) {
    instance as UiState
    super.add(instance)
    // Without this check, a freshly added UiState keeps whatever toolState it had until the next
    // TOOL_STACK_CHANGED call.
    if (initStates.contains("UiStateMenu.TOOL_STACK_CHANGED")) {
      val stateModel = getStateModel(UiStateMenu::class.java)
      instance.toolState = stateModel.currentPanelData.idWithoutVersion
    }
  }
  //endregion ImgLyEvents
  companion object {
    //region ImgLyEvents
    @JvmField
    val synchronyEventNames = arrayOf("UiStateMenu.TOOL_STACK_CHANGED")
    /**
     * Empty arrays register no events for main-thread or worker-thread delivery.
     */
    @JvmField
    val mainThreadEventNames = arrayOf<String>()
    @JvmField
    val workerThreadEventNames = arrayOf<String>()
    //endregion ImgLyEvents
  }

  //region ImgLyEvents
  override fun getSynchronyEventNames(): Array<String> {
    return Companion.synchronyEventNames
  }

  override fun getMainThreadEventNames(): Array<String> {
    return Companion.mainThreadEventNames
  }

  override fun getWorkerThreadEventNames(): Array<String> {
    return Companion.workerThreadEventNames
  }
  //endregion ImgLyEvents
}
