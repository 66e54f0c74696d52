/*
 * Gives each state instance its own UpdateMap, a WeakCallSet of Any, exposed as updateListener.
 */
package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.model.state.manager.ImglyState
import ly.img.android.pesdk.utils.WeakCallSet

open class ProviderState : ImglyState() {
  class UpdateMap : WeakCallSet<Any>()

  companion object

  val updateListener = UpdateMap()
}
