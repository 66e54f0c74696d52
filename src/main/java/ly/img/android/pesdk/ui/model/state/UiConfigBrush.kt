/*
 * Holds the brush tool's UI settings as ImglySettings properties. Each property is a ValueImp
 * delegate that gets a default value, its class and RevertStrategy.PRIMITIVE. The defaults are a
 * colour palette, hardness and size bounds, an optional preset colour, and two lists of panel
 * items. A nullable Parcel is passed straight to ImglySettings, so the CREATOR can rebuild an
 * instance from a parcel. @JvmOverloads also gives a no-argument constructor that starts from the
 * defaults.
 */
package ly.img.android.pesdk.ui.model.state

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import be.garvevel.mobile.R
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.config.ColorAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.BrushColorOption
import ly.img.android.pesdk.ui.panels.item.BrushOption
import ly.img.android.pesdk.ui.panels.item.ColorItem
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem
import ly.img.android.pesdk.ui.panels.item.HistoryOption
import ly.img.android.pesdk.ui.panels.item.QuickOptionItem
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem
import ly.img.android.pesdk.ui.panels.item.SpaceItem
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.utils.DataSourceArrayList

open class UiConfigBrush @JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {
  /**
   * The palette holds 16 entries: the pipette item first, then 15 fixed colours, each labelled by
   * a string resource.
   */
  var colorList: DataSourceArrayList<ColorItem> by ValueImp(DataSourceArrayList<ColorItem>().apply {
    // Pipette option
    add(ColorPipetteItem(R.string.pesdk_common_title_pipettableColor))

    // Add default colors
    add(ColorItem(R.string.pesdk_common_title_whiteColor, ColorAsset(0xFFFFFFFF.toInt())))
    // Each 0xFF… literal is larger than Int.MAX_VALUE, so Kotlin types it as Long. toInt() keeps
    // the low 32 bits, so 0xFF000000 (4278190080) becomes -16777216, the packed colour int that
    // ColorAsset receives.
    add(ColorItem(R.string.pesdk_common_title_grayColor, ColorAsset(0xFF7D7D7D.toInt())))
    add(ColorItem(R.string.pesdk_common_title_blackColor, ColorAsset(0xFF000000.toInt())))
    add(ColorItem(R.string.pesdk_common_title_lightBlueColor, ColorAsset(0xFF66CCFF.toInt())))
    add(ColorItem(R.string.pesdk_common_title_blueColor, ColorAsset(0xFF6686FF.toInt())))
    add(ColorItem(R.string.pesdk_common_title_purpleColor, ColorAsset(0xFF8666FF.toInt())))
    add(ColorItem(R.string.pesdk_common_title_orchidColor, ColorAsset(0xFFBD67E3.toInt())))
    add(ColorItem(R.string.pesdk_common_title_pinkColor, ColorAsset(0xFFFF65CB.toInt())))
    add(ColorItem(R.string.pesdk_common_title_redColor, ColorAsset(0xFFE75050.toInt())))
    add(ColorItem(R.string.pesdk_common_title_orangeColor, ColorAsset(0xFFF28855.toInt())))
    add(ColorItem(R.string.pesdk_common_title_goldColor, ColorAsset(0xFFFECC66.toInt())))
    add(ColorItem(R.string.pesdk_common_title_yellowColor, ColorAsset(0xFFFFF763.toInt())))
    add(ColorItem(R.string.pesdk_common_title_oliveColor, ColorAsset(0xFFCBFF65.toInt())))
    add(ColorItem(R.string.pesdk_common_title_greenColor, ColorAsset(0xFF9CEF96.toInt())))
    add(ColorItem(R.string.pesdk_common_title_aquamarinColor, ColorAsset(0xFF54FFEA.toInt())))
  }, DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null) // Color list that will be presented in the option panel

  /**
   * The default is null, so the class passed is Int::class.javaObjectType (java.lang.Integer),
   * because a primitive int class cannot describe a nullable value.
   */
  var defaultBrushColor: Int? by ValueImp(null, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null) // Default brush color as an integer value

  /**
   * With the defaults, hardness spans 0.01 to 1.
   */
  var maximumHardness: Float by ValueImp(1f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null) // Upper limit of the brush hardness
  var minimumHardness: Float by ValueImp(0.01f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null) // Lower limit of the brush hardness

  /**
   * With the defaults, size spans 0 to 0.125.
   */
  var maximumSize: Float by ValueImp(0.125f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null) // Upper limit of the brush size
  var minimumSize: Float by ValueImp(0.00f, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null) // Lower limit of the brush size

  /**
   * Declared val, so the list reference cannot be replaced, but its items can still be added or
   * removed through DataSourceArrayList.
   */
  val quickOptionList: DataSourceArrayList<QuickOptionItem> by ValueImp(DataSourceArrayList<QuickOptionItem>().apply {
    add(QuickOptionItem(7, R.string.pesdk_brush_button_delete, ImageSource.create(R.drawable.imgly_icon_delete)))

    // Order matters for display: the delete item, a SpaceItem(48), a fill, the toggle, a second
    // fill, then undo and redo.
    add(SpaceItem(48))
    // A SpaceFillItem(1) sits on each side of the toggle option.
    add(SpaceFillItem(1))
    add(ToggleOption(6, R.string.pesdk_brush_button_bringToFront, ImageSource.create(R.drawable.imgly_icon_to_front)))
    add(SpaceFillItem(1))
    add(HistoryOption(3, R.drawable.imgly_icon_undo, false))
    add(HistoryOption(2, R.drawable.imgly_icon_redo, false))
  }, DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

  val optionList: DataSourceArrayList<QuickOptionItem> by ValueImp(DataSourceArrayList<QuickOptionItem>().apply {
    // The colour option starts with Color.TRANSPARENT as its colour value.
    add(BrushColorOption(4, Color.TRANSPARENT))
    add(BrushOption(1, R.string.pesdk_brush_button_size, ImageSource.create(R.drawable.imgly_icon_option_align_resize)))
    add(BrushOption(5, R.string.pesdk_brush_button_hardness, ImageSource.create(R.drawable.imgly_icon_option_hardness)))
  }, DataSourceArrayList::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

  companion object {
    // @JvmField exposes CREATOR as a static field, the name Android's Parcelable mechanism looks
    // up when unparcelling.
    @JvmField
    val CREATOR: Parcelable.Creator<UiConfigBrush> = object : Parcelable.Creator<UiConfigBrush> {
      // Builds the instance through the Parcel constructor, which passes the source on to
      // ImglySettings.
      override fun createFromParcel(source: Parcel): UiConfigBrush? {
        return UiConfigBrush(source)
      }

      // Returns an array of nulls sized as requested, as the Parcelable.Creator contract expects.
      override fun newArray(size: Int): Array<UiConfigBrush?> {
        return arrayOfNulls(size)
      }
    }
  }
}
