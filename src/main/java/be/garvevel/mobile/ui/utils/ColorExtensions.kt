/*
 * Looks up palette colors at runtime by building a resource name from a color name and an index.
 */
package be.garvevel.mobile.ui.utils

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

@ColorInt
fun Context.getPaletteColor(color: String, index: Int): Int =
    ContextCompat.getColor(this, getPaletteColorRes(color, index))

@ColorRes
fun Context.getPaletteColorRes(color: String, index: Int): Int {
    // For example, color "blue" and index 3 look up "color_palette_blue_3". A missing name gives
    // 0, and passing 0 to ContextCompat.getColor throws Resources.NotFoundException.
    return resources.getIdentifier("color_palette_${color}_$index", "color", packageName)
}

@ColorInt
fun Context.getPaletteComboTextColor(color: String, index: Int): Int =
    ContextCompat.getColor(this, getPaletteComboTextColorRes(color, index))

@ColorRes
fun Context.getPaletteComboTextColorRes(color: String, index: Int): Int {
    // Same lookup with a "_combo" suffix, for example "color_palette_blue_3_combo".
    return resources.getIdentifier(
        "color_palette_${color}_${index}_combo",
        "color",
        packageName,
    )
}
