/*
 * Stores a single integer theme setting, defaulting to 0, as an ImglySettings property, with a
 * Parcelable CREATOR that rebuilds it from a Parcel.
 */
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

//TODO: Add documentation when this class is matured a little more
class UiConfigTheme : ImglySettings {
  var theme: Int by ValueImp(
      0, Int::class.javaObjectType, RevertStrategy.NONE, false, arrayOf<String>(), null, null, null, null, null)

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<UiConfigTheme> = object : Parcelable.Creator<UiConfigTheme> {
      override fun createFromParcel(source: Parcel): UiConfigTheme =
          UiConfigTheme(source)

      override fun newArray(size: Int): Array<UiConfigTheme?> = arrayOfNulls(size)
    }
  }

  /**
   * Calls the base no-argument constructor, unlike UiConfigText, which passes a null parcel.
   */
  constructor() : super()

  constructor(parcel: Parcel?) : super(parcel)
}
