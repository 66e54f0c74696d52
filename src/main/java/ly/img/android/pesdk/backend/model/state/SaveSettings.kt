/*
 * Holds the output settings shared by save-settings subclasses: folder, name, URI, output mode,
 * export format and output type, each a delegated value with a default. A companion function
 * replaces date patterns written in angle brackets inside a file name with the current date,
 * formatted using a shared locale.
 */
package ly.img.android.pesdk.backend.model.state

import android.net.Uri
import android.os.Parcel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ly.img.android.pesdk.backend.model.constant.ExportFormat
import ly.img.android.pesdk.backend.model.constant.OutputMode
import ly.img.android.pesdk.backend.model.constant.OutputType
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

abstract class SaveSettings constructor(parcel: Parcel?) : ImglySettings(parcel) {

  var outputFolder: String? by ValueImp(
    null, String::class.java, RevertStrategy.NONE, true, arrayOf(),
    null, null, null, null, null
  )

  var outputName: String? by ValueImp(
    null, String::class.java, RevertStrategy.NONE, true, arrayOf(),
    null, null, null, null, null
  )

  var outputUri: Uri? by ValueImp(
    null, Uri::class.java, RevertStrategy.NONE, true, arrayOf("AbstractSaveSettings.OUTPUT_URI"),
    null, null, null, null, null
  )

  var outputMode: OutputMode by ValueImp(
    OutputMode.EXPORT_ALWAYS, OutputMode::class.java, RevertStrategy.NONE, true, arrayOf(),
    null, null, null, null, null
  )

  var exportFormat: ExportFormat by ValueImp(
    ExportFormat.AUTO, ExportFormat::class.java, RevertStrategy.NONE, true, arrayOf(),
    null, null, null, null, null
  )

  var outputTypeValue: OutputType by ValueImp(
    OutputType.TEMP, OutputType::class.java, RevertStrategy.NONE, true, arrayOf(),
    null, null, null, null, null
  )

  constructor() : this(null)

  /**
   * Always reports false, whatever the output values are set to.
   */
  override fun hasNonDefaults(): Boolean {
    return false
  }

  companion object {
    /**
     * Shared by all instances and read at every conversion, so changing it alters month and day
     * names in later file names.
     */
    var locale: Locale = Locale.US
    // Replaces every "<pattern>" in the name with the current date formatted by that pattern
    var convertFileName: (String) -> String = { name ->
      Regex("""[<]([^<]*)[>]""").replace(name) { match ->
        if (match.groupValues.size > 1) {
          // For "scan_<HHmm>" the result is "scan_" followed by the current hour and minute. An
          // empty "<>" becomes an empty string, and an invalid pattern makes SimpleDateFormat
          // throw.
          SimpleDateFormat(match.groupValues[1], locale).format(Date())
        } else {
          ""
        }
      }
    }
  }
}
