/*
 * Forwards a permission outcome to the launching activity's own callback, if it has one, and on a
 * grant starts the wrapped intent for a result with the stored request code.
 */
package ly.img.android.pesdk.ui.activity

import ly.img.android.pesdk.ui.utils.PermissionRequest

internal class StartActivityResponse constructor(
  private val imgLyIntent: ImgLyIntent,
  private val delegator: ImgLyIntent.ResultDelegator,
  private val resultId: Int
) : PermissionRequest.Response {

  override fun permissionDenied() {
    val callback = delegator!!.callback
    callback?.permissionDenied()
  }

  override fun permissionGranted() {
    val callback = delegator!!.callback
    callback?.permissionGranted()

    val intent = imgLyIntent.intent

    // The activity's callback is notified before the launch; a delegator without an activity
    // throws here.
    delegator.activity!!.startActivityForResult(intent, resultId)
  }

}
