/*
 * Save settings for photo export. They add an EXIF handling mode and a JPEG quality to the shared
 * output settings and are made parcelable through CREATOR.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.exif.modes.ExifMode
import ly.img.android.pesdk.backend.exif.modes.ExifModeCopyAll
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

open class PhotoEditorSaveSettings : SaveSettings {

  var exifMode: ExifMode by ValueImp(
    ExifModeCopyAll(), ExifMode::class.java, RevertStrategy.NONE, true, arrayOf(),
    null, null, null, null, null
  )

  /**
   * Defaults to 80, while exifMode defaults to an ExifModeCopyAll instance.
   */
  var jpegQuality: Int by ValueImp(
    80, Int::class.javaObjectType, RevertStrategy.NONE, true, arrayOf("AbstractSaveSettings.JPEG_QUALITY"),
    null, null, null, null, null
  )

  /**
   * Passes a null parcel down the same constructor chain that the parcel constructor uses.
   */
  constructor() : this(null)

  constructor(source: Parcel?) : super(source)

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PhotoEditorSaveSettings> = object : Parcelable.Creator<PhotoEditorSaveSettings> {
      // Each parcel read builds a new instance through the parcel constructor.
      override fun createFromParcel(source: Parcel): PhotoEditorSaveSettings = PhotoEditorSaveSettings(source)

      override fun newArray(size: Int): Array<PhotoEditorSaveSettings?> = arrayOfNulls(size)
    }
  }
}
