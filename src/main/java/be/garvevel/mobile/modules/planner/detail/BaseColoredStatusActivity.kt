/*
 * A base activity that tints the status bar with a palette colour named by _color and restores the
 * app's default colour in onStop. On start, the name comes from the launching intent's COLOR extra
 * unless _color is already set. The icon style follows the colour's luminance.
 */
package be.garvevel.mobile.modules.planner.detail

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.BaseNavigationActivity
import be.garvevel.mobile.ui.utils.getPaletteColor

abstract class BaseColoredStatusActivity : BaseNavigationActivity() {
  @JvmField
  var _color: String? = null

  fun drawColor() {
    val colorName = _color
    // When no colour name is available, the status bar is left as it is.
    if (null != colorName) {
      val color = getPaletteColor(colorName, 500)
      window.statusBarColor = color
      // Above 0.5 luminance, the background counts as light, so dark status-bar icons are
      // requested.
      val isLight = ColorUtils.calculateLuminance(color) > 0.5
      if (isLight) {
        // This assigns the whole flag set to just this flag. The else branch clears only this bit.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
      } else {
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
      }
    }
  }

  override fun onStart() {
    super.onStart()
    // The extra is read only when _color is unset, so a value assigned earlier is kept across
    // restarts.
    if (_color == null) {
      _color = intent.getStringExtra(COLOR)
      drawColor()
    } else {
      drawColor()
    }
  }

  override fun onStop() {
    super.onStop()
    window.statusBarColor = ContextCompat.getColor(this, R.color.status_bar)
  }

  companion object {
    const val COLOR = "COLOR"
  }
}
