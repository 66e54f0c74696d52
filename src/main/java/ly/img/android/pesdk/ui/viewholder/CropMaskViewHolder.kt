/*
 * Binds a crop mask item in a list: it shows the item's name and the mask preview and reports
 * clicks. The name is looked up in the crop aspect asset map, which is taken from the AssetConfig
 * state model.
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
import ly.img.android.pesdk.ui.panels.item.CropMaskItem
import ly.img.android.pesdk.ui.view.CropMaskView
import kotlin.math.roundToInt

@Keep
open class CropMaskViewHolder
@Keep constructor(v: View) : DataSourceListAdapter.DataSourceViewHolder<CropAspectItem, Bitmap>(v), View.OnClickListener {
  /**
   * Returns the root content view holding all the elements of the holder
   */
  val contentHolder: View = v.findViewById<View>(R.id.contentHolder).apply { setOnClickListener(this@CropMaskViewHolder) }

  private var currentItemData: CropAspectItem? = null

  private val textView = v.findViewById<TextView>(R.id.label)
  private val maskImage: CropMaskView? = v.findViewById<CropMaskView>(R.id.aspectImage)

  private val assetConfig: AssetConfig = stateHandler.getStateModel(AssetConfig::class.java)
  private val cropAspectAssets: ConfigMap<CropAspectAsset> = assetConfig.getAssetMap(CropAspectAsset::class.java)

  override fun onClick(v: View) {
    dispatchSelection()
    dispatchOnItemClick()
  }

  override fun setSelectedState(selected: Boolean) {
    contentHolder.isSelected = selected
  }

  override fun bindData(rawItem: CropAspectItem) {
    currentItemData = rawItem

    // Only a CropMaskItem supplies a name; for any other item, item is null, so the label text is
    // set to null.
    val item = if (rawItem is CropMaskItem) rawItem else null

    textView?.text = item?.getName(cropAspectAssets)
    // The mask preview is made visible for every bound item, whatever its type.
    maskImage?.visibility = View.VISIBLE
  }

  // The thumbnail size is 64 density-independent pixels rounded to whole pixels, for example 168
  // at density 2.625; a null item yields null.
  override fun createAsyncData(item: CropAspectItem?) = item?.getThumbnailBitmap((64 * uiDensity).roundToInt())
}
