/*
 * Binds a crop aspect item in a list and shows its name plus either a static thumbnail icon or a
 * drawn aspect preview. Clicking a ToggleAspectItem that is already selected steps to its next
 * aspect before the selection and the click are dispatched, so repeated taps cycle through its
 * ratios. For items without a static thumbnail, createAsyncData renders a bitmap, and the
 * two-argument bindData puts it into the icon view.
 */
package ly.img.android.pesdk.ui.viewholder

import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import be.garvevel.mobile.R
import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.linker.ConfigMap
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter
import ly.img.android.pesdk.ui.panels.item.CropAspectItem
import ly.img.android.pesdk.ui.panels.item.ToggleAspectItem
import ly.img.android.pesdk.ui.view.CropAspectView
import ly.img.android.pesdk.ui.widgets.ImageSourceView
import kotlin.math.roundToInt

@Keep
open class CropViewHolder
@Keep constructor(v: View) : DataSourceListAdapter.DataSourceViewHolder<CropAspectItem, Bitmap>(v), View.OnClickListener {
  /**
   * Returns the root content view holding all the elements of the holder
   */
  val contentHolder: View = v.findViewById<View>(R.id.contentHolder).apply { setOnClickListener(this@CropViewHolder) }

  private var currentItemData: CropAspectItem? = null

  private val textView = v.findViewById<TextView>(R.id.label)
  private val iconView = v.findViewById<ImageSourceView>(butterknife.R.id.icon)
  private val aspectImage: CropAspectView? = v.findViewById<CropAspectView>(R.id.aspectImage)

  private val assetConfig: AssetConfig = stateHandler.getStateModel(AssetConfig::class.java)
  private val cropAspectAssets: ConfigMap<CropAspectAsset> = assetConfig.getAssetMap(CropAspectAsset::class.java)

  override fun onClick(v: View) {
    if (contentHolder.isSelected) {
      // if it is already selected and there are multiple aspect ratios
      val data = currentItemData
      if (data is ToggleAspectItem) {
        // Wraps to the first entry after the last one; with 3 items, index 2 goes to 0.
        data.currentIndex = (data.currentIndex + 1) % data.items.size
        dispatchInvalidate()
      }
    }
    dispatchSelection()
    dispatchOnItemClick()
  }

  override fun setSelectedState(selected: Boolean) {
    contentHolder.isSelected = selected
  }

  override fun createAsyncData(item: CropAspectItem) =
      if (item.hasStaticThumbnail()) null else item.getThumbnailBitmap((64 * uiDensity).roundToInt())

  override fun bindData(rawItem: CropAspectItem) {
    currentItemData = rawItem
    val item = rawItem

    textView?.text = item.getName(cropAspectAssets)

    if (item.hasStaticThumbnail()) {
      iconView?.apply {
        visibility = View.VISIBLE
        imageSource = item.getThumbnailSource()
      }
      // INVISIBLE rather than GONE keeps the view's layout space while the other view is shown.
      aspectImage?.visibility = View.INVISIBLE
    } else {
      iconView?.visibility = View.INVISIBLE
      aspectImage?.apply {
        // A missing asset falls back to FREE_CROP, so an item whose asset is missing hides the
        // preview in the same way as a free crop item.
        val data = item.getData(cropAspectAssets) ?: CropAspectAsset.FREE_CROP
        if (data.isFreeCrop()) {
          visibility = View.INVISIBLE
        } else {
          aspect = data.aspect
          visibility = View.VISIBLE
        }
      }
    }
  }

  override fun bindData(item: CropAspectItem, bitmap: Bitmap) {
    iconView?.setImageBitmap(bitmap)
  }
}
