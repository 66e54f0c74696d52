/*
 * Parcelable wrapper around an Intent that launches an editor activity. Only the wrapped intent
 * goes into a parcel, and CREATOR always restores it as the concrete AbstractBreak.
 * startActivityForResult goes through StartActivityResponse, which notifies the launching activity
 * if it implements PermissionRequest.Response and then starts the intent.
 */
package ly.img.android.pesdk.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.ui.utils.PermissionRequest

abstract class ImgLyIntent(intent: Intent) : Parcelable {

  var intent: Intent

  enum class Extra {
    SETTINGS_LIST
  }

  init {
    this.intent = intent
  }

  constructor(activity: Activity, c: Class<out Activity>) : this(Intent(activity, c))

  /**
   * Throws if the parcel holds a null intent.
   */
  constructor(parcel: Parcel) : this(parcel.readParcelable<Intent>(Intent::class.java.classLoader)!!) {
  }

  /** Starts the editor for a result with [resultId] as request code. */
  fun startActivityForResult(activity: Activity, resultId: Int) {
    // Calls permissionGranted directly, so this path requests no permission before launching.
    StartActivityResponse(this, ResultDelegator(activity), resultId).permissionGranted()
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeParcelable(intent, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<ImgLyIntent> = object : Parcelable.Creator<ImgLyIntent> {
      override fun createFromParcel(source: Parcel): AbstractBreak {
        return AbstractBreak(source)
      }

      override fun newArray(size: Int): Array<ImgLyIntent?> {
        return arrayOfNulls(size)
      }
    }
  }

  /**
   * Concrete subclass, used wherever a plain instance is needed, as in getImgLyIntent and CREATOR.
   */
  class AbstractBreak : ImgLyIntent {
    constructor(intent: Intent) : super(intent)
    constructor(parcel: Parcel) : super(parcel)
  }


  class ResultDelegator(val activity: Activity?) {
    val callback: PermissionRequest.Response?
    init {
      // Only an activity that implements PermissionRequest.Response receives callbacks; any other
      // activity, or null, leaves the callback null.
      callback = if(activity is PermissionRequest.Response) activity else null
    }

    val context: Context get() {
      return (null ?: activity ?: null)!!
    }
  }
}
