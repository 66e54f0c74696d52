/*
 * Holds the text tool's UI configuration as ImglySettings properties, each delegated to ValueImp
 * with a prefilled default: option and quick-option lists, fonts and font previews, text and
 * background color palettes, and default color, font id and alignment values. The font list
 * carries a change callback that clears fontPreviewList and refills it with one FontPreviewItem
 * per font, so previews follow the font list rather than being edited on their own. The default
 * text and background colors stay null until set or first read. On first read, the getters pick a
 * color from the matching palette and store it, so later palette edits no longer change them.
 * Instances are rebuilt from a Parcel through CREATOR.
 */
package ly.img.android.pesdk.ui.model.state

import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable

import be.garvevel.mobile.R

import ly.img.android.pesdk.backend.model.config.ColorAsset
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.ColorItem
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem
import ly.img.android.pesdk.ui.panels.item.FontItem
import ly.img.android.pesdk.ui.panels.item.FontPreviewItem
import ly.img.android.pesdk.ui.panels.item.HistoryOption
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem
import ly.img.android.pesdk.ui.panels.item.TextStickerAlignOption
import ly.img.android.pesdk.ui.panels.item.TextStickerColorOption
import ly.img.android.pesdk.ui.panels.item.TextStickerOption
import ly.img.android.pesdk.ui.panels.item.TextStickerQuickOption
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.utils.DataSourceArrayList

//TODO: Add documentation when this class is matured a little more
class UiConfigText : ImglySettings {

  /**
   * Holds the available/selected options list
   */
  var optionList: DataSourceArrayList<OptionItem> by ValueImp(
      DataSourceArrayList<OptionItem>().apply {
        add(TextStickerOption(2))
        add(TextStickerColorOption(3, 0))
        add(TextStickerColorOption(4, 0))
        add(TextStickerAlignOption(5, Paint.Align.CENTER))
      },
      DataSourceArrayList::class.java,
      RevertStrategy.PRIMITIVE,
      true,
      arrayOf<String>(),
      null, null, null, null, null
  )

  /**
   * Holds the available/selected quick options list
   */
  var quickOptionsList: DataSourceArrayList<OptionItem> by ValueImp(
      DataSourceArrayList<OptionItem>().apply {
        add(TextStickerQuickOption(0))
        add(TextStickerQuickOption(9))
        add(SpaceFillItem(1))
        add(ToggleOption(8, R.string.pesdk_text_button_bringToFront, R.drawable.imgly_icon_to_front, false, 8))
        add(SpaceFillItem(1))
        add(HistoryOption(11, R.drawable.imgly_icon_undo, false))
        add(HistoryOption(12, R.drawable.imgly_icon_redo, false))
      },
      DataSourceArrayList::class.java,
      RevertStrategy.PRIMITIVE,
      true,
      arrayOf<String>(),
      null, null, null, null, null
  )


  /**
   * Holds the available fonts.
   * Every change rebuilds fontPreviewList from this list.
   */
  var fontList: DataSourceIdItemList<FontItem> by ValueImp(DataSourceIdItemList<FontItem>().apply {
    // The callback reads fontPreviewList only when an event fires, not at registration, so
    // declaring fontPreviewList after fontList does not matter here.
    addCallback(
        object : DataSourceArrayList.Callback {
          // Every mutation event below does the same full rebuild: clear fontPreviewList, then
          // append one preview per font in the changed list. Index arguments are ignored and
          // previews keep the font list's order. Example: adding a third font to a two-font list
          // leaves three previews, not five.
          override fun listInvalid(data: List<*>) {
            convertToFontPreviewItemList(data as DataSourceIdItemList<FontItem>, fontPreviewList.apply { clear() })
          }

          override fun listItemAdded(data: List<*>, index: Int) {
            convertToFontPreviewItemList(data as DataSourceIdItemList<FontItem>, fontPreviewList.apply { clear() })
          }

          override fun listItemChanged(data: List<*>, index: Int) {
            convertToFontPreviewItemList(data as DataSourceIdItemList<FontItem>, fontPreviewList.apply { clear() })
          }

          override fun listItemRemoved(data: List<*>, index: Int) {
            convertToFontPreviewItemList(data as DataSourceIdItemList<FontItem>, fontPreviewList.apply { clear() })
          }

          override fun listItemsAdded(data: List<*>, fromIndex: Int, toIndex: Int) {
            convertToFontPreviewItemList(data as DataSourceIdItemList<FontItem>, fontPreviewList.apply { clear() })
          }

          override fun listItemsRemoved(data: List<*>, fromIndex: Int, toIndex: Int) {
            convertToFontPreviewItemList(data as DataSourceIdItemList<FontItem>, fontPreviewList.apply { clear() })
          }

          // The before-removal hooks do nothing, so the rebuild waits for the after-removal
          // events, when the removed font is no longer in data.
          override fun beforeListItemRemoved(data: List<*>, index: Int) {}

          override fun beforeListItemsRemoved(data: List<*>, fromIndex: Int, toIndex: Int) {}
        })
  },
      DataSourceIdItemList::class.java,
      RevertStrategy.PRIMITIVE,
      true,
      arrayOf<String>(),
      null, null, null, null, null)

  /**
   * Holds the previews of fonts
   */
  var fontPreviewList: DataSourceIdItemList<FontPreviewItem> by ValueImp(
      DataSourceIdItemList<FontPreviewItem>(),
      DataSourceIdItemList::class.java,
      RevertStrategy.PRIMITIVE,
      true,
      arrayOf<String>(),
      null, null, null, null, null
  )

  /**
   * Holds the available text colors
   */
  var textColorList: DataSourceArrayList<ColorItem> by ValueImp(
      DataSourceArrayList<ColorItem>().apply {
        // The pipette entry comes first, and getDefaultTextColor skips it, so with this list the
        // default resolves to the item at index 1.
        add(ColorPipetteItem(R.string.pesdk_common_title_pipettableColor))
        // Literals such as 0xffffffff exceed Int.MAX_VALUE, so Kotlin types them as Long. toInt()
        // keeps the low 32 bits as the ARGB Int, which is negative whenever the top byte is set.
        add(ColorItem(R.string.pesdk_common_title_whiteColor, ColorAsset(0xffffffff.toInt())))
        add(ColorItem(R.string.pesdk_common_title_grayColor, ColorAsset(0xff7d7d7d.toInt())))
        add(ColorItem(R.string.pesdk_common_title_blackColor, ColorAsset(0xff000000.toInt())))
        add(ColorItem(R.string.pesdk_common_title_lightBlueColor, ColorAsset(0xff66ccff.toInt())))
        add(ColorItem(R.string.pesdk_common_title_blueColor, ColorAsset(0xff6686ff.toInt())))
        add(ColorItem(R.string.pesdk_common_title_purpleColor, ColorAsset(0xff8666ff.toInt())))
        add(ColorItem(R.string.pesdk_common_title_orchidColor, ColorAsset(0xffbd67e3.toInt())))
        add(ColorItem(R.string.pesdk_common_title_pinkColor, ColorAsset(0xffff65cb.toInt())))
        add(ColorItem(R.string.pesdk_common_title_redColor, ColorAsset(0xffe75050.toInt())))
        add(ColorItem(R.string.pesdk_common_title_orangeColor, ColorAsset(0xfff28855.toInt())))
        add(ColorItem(R.string.pesdk_common_title_goldColor, ColorAsset(0xfffecc66.toInt())))
        add(ColorItem(R.string.pesdk_common_title_yellowColor, ColorAsset(0xfffff763.toInt())))
        add(ColorItem(R.string.pesdk_common_title_oliveColor, ColorAsset(0xffcbff65.toInt())))
        add(ColorItem(R.string.pesdk_common_title_greenColor, ColorAsset(0xff9cef96.toInt())))
        add(ColorItem(R.string.pesdk_common_title_aquamarinColor, ColorAsset(0xff54ffea.toInt())))
      },
      DataSourceArrayList::class.java,
      RevertStrategy.PRIMITIVE,
      true,
      arrayOf<String>(),
      null, null, null, null, null
  )

  /**
   * Holds the available background color for text
   */
  var textBackgroundColorList: DataSourceArrayList<ColorItem> by ValueImp(
      DataSourceArrayList<ColorItem>().apply {
        // Same palette as textColorList plus an extra entry at index 1. Because the pipette at
        // index 0 is skipped, getDefaultTextBackgroundColor resolves to that index 1 entry by
        // default.
        add(ColorPipetteItem(R.string.pesdk_common_title_pipettableColor))
        add(ColorItem(R.string.pesdk_common_title_transparentColor, ColorAsset(0x00000000.toInt())))
        add(ColorItem(R.string.pesdk_common_title_whiteColor, ColorAsset(0xffffffff.toInt())))
        add(ColorItem(R.string.pesdk_common_title_grayColor, ColorAsset(0xff7d7d7d.toInt())))
        add(ColorItem(R.string.pesdk_common_title_blackColor, ColorAsset(0xff000000.toInt())))
        add(ColorItem(R.string.pesdk_common_title_lightBlueColor, ColorAsset(0xff66ccff.toInt())))
        add(ColorItem(R.string.pesdk_common_title_blueColor, ColorAsset(0xff6686ff.toInt())))
        add(ColorItem(R.string.pesdk_common_title_purpleColor, ColorAsset(0xff8666ff.toInt())))
        add(ColorItem(R.string.pesdk_common_title_orchidColor, ColorAsset(0xffbd67e3.toInt())))
        add(ColorItem(R.string.pesdk_common_title_pinkColor, ColorAsset(0xffff65cb.toInt())))
        add(ColorItem(R.string.pesdk_common_title_redColor, ColorAsset(0xffe75050.toInt())))
        add(ColorItem(R.string.pesdk_common_title_orangeColor, ColorAsset(0xfff28855.toInt())))
        add(ColorItem(R.string.pesdk_common_title_goldColor, ColorAsset(0xfffecc66.toInt())))
        add(ColorItem(R.string.pesdk_common_title_yellowColor, ColorAsset(0xfffff763.toInt())))
        add(ColorItem(R.string.pesdk_common_title_oliveColor, ColorAsset(0xffcbff65.toInt())))
        add(ColorItem(R.string.pesdk_common_title_greenColor, ColorAsset(0xff9cef96.toInt())))
        add(ColorItem(R.string.pesdk_common_title_aquamarinColor, ColorAsset(0xff54ffea.toInt())))
      },
      DataSourceArrayList::class.java,
      RevertStrategy.PRIMITIVE,
      true,
      arrayOf<String>(),
      null, null, null, null, null
  )

  /**
   * Default text color, null until set or resolved from textColorList
   */
  private var defaultTextColorRaw: Int? by ValueImp(
      null, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)
  /**
   * Default text background color, null until set or resolved from textBackgroundColorList
   */
  private var defaultTextBackgroundColor: Int? by ValueImp(
      null, Int::class.javaObjectType, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

  /**
   * Falls back to the first non-pipette color of the list (or its last item) and stores it.
   */
  fun getDefaultTextBackgroundColor(): Int {
    // Returns the stored value when one is present. Otherwise it resolves a color once and writes
    // it back, so later edits to textBackgroundColorList leave the result unchanged.
    return defaultTextBackgroundColor ?: run {
      // An empty list throws instead of yielding a color. Size is never negative, so <= 0 means
      // empty.
      if (textBackgroundColorList.size <= 0)
        throw RuntimeException("The UiConfigText.textBackgroundColorList is empty, please provide at minimum one item or set UiConfigText.setDefaultTextBackgroundColor(int color)")
      // Takes the first item that is not a ColorPipetteItem. If every item is a pipette, the last
      // item is used even though it is one.
      val nSelectItem = textBackgroundColorList.firstOrNull { it !is ColorPipetteItem }
          ?: textBackgroundColorList.last()
      // The color is read from the chosen item's data and assigned to the backing property before
      // it is returned.
      nSelectItem.data.color.also {
        defaultTextBackgroundColor = it
      }
    }
  }

  /**
   * Falls back to the first non-pipette color of the list (or its last item) and stores it.
   */
  fun getDefaultTextColor(): Int {
    // Same resolution as getDefaultTextBackgroundColor, but against textColorList and
    // defaultTextColorRaw. With the default palette, index 0 is the pipette, so the index 1 color
    // is chosen and cached.
    return defaultTextColorRaw ?: run {
      if (textColorList.size <= 0)
        throw RuntimeException("The UiConfigText.textColorList is empty, please provide at minimum one item or set UiConfigText.setDefaultTextColor(int color)")
      val nSelectItem = textColorList.firstOrNull { it !is ColorPipetteItem } ?: textColorList.last()
      nSelectItem.data.color.also {
        defaultTextColorRaw = it
      }
    }
  }

  /**
   * Default font id
   */
  private var defaultFontIdValue: String? by ValueImp(
      null, String::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

  /**
   * Starts at CENTER, the same alignment given to the TextStickerAlignOption in optionList.
   */
  var defaultTextAlignmentValue: Paint.Align by ValueImp(
      Paint.Align.CENTER, Paint.Align::class.java, RevertStrategy.PRIMITIVE, true, arrayOf<String>(), null, null, null, null, null)

  /**
   * Appends a preview item for every font of [fontList] to [target].
   */
  private fun convertToFontPreviewItemList(
      fontList: DataSourceIdItemList<FontItem>,
      target: DataSourceIdItemList<FontPreviewItem>
  ): DataSourceIdItemList<FontPreviewItem> {
    // Does not clear target, so every caller clears it first; calling this on a filled list would
    // duplicate previews. Each preview copies the font's id and name, and an empty font list
    // leaves target empty.
    for (fontItem in fontList) {
      target.add(FontPreviewItem(fontItem.id, fontItem.name))
    }
    return target
  }

  /**
   * Returns false whatever values the properties hold.
   */
  override fun hasNonDefaults(): Boolean {
    return false;
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<UiConfigText> = object : Parcelable.Creator<UiConfigText> {
      override fun createFromParcel(source: Parcel): UiConfigText = UiConfigText(source)
      // Returns an array of nulls for the caller to fill.
      override fun newArray(size: Int): Array<UiConfigText?> = arrayOfNulls(size)
    }
  }

  /**
   * The no-argument constructor forwards a null parcel to the parcel constructor.
   */
  constructor() : this(null)

  constructor(parcel: Parcel?) : super(parcel)
}
