/*
 * Picks the drawable shown for an intradesk folder. Office template folders get the Office logo,
 * and confidential folders get a key folder in their colour. Every other folder gets the resource
 * that IconHelper.getFolderIconByColor returns for its colour.
 */
package be.garvevel.mobile.modules.newIntradesk.Helpers

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import be.garvevel.mobile.R
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskFolder
import be.garvevel.mobile.utils.IconHelper

/**
 * The branches are checked in order, so a folder that is both an office template and confidential
 * still gets the Office logo. The result is null when ContextCompat cannot load the resource.
 */
fun IntradeskFolder.icon(context: Context): Drawable? {
    return when {
        officeTemplateFolder -> ContextCompat.getDrawable(context, R.drawable.logo_microsoft_office365_48x48)
        // Colour matching is exact and case-sensitive. Any value not listed, "Red" for example,
        // falls back to the yellow key folder.
        confidential -> when (color) {
            "white" -> ContextCompat.getDrawable(context, R.drawable.folder_key_white_svg)
            "orange" -> ContextCompat.getDrawable(context, R.drawable.folder_key_orange_svg)
            "red" -> ContextCompat.getDrawable(context, R.drawable.folder_key_red_svg)
            "pink" -> ContextCompat.getDrawable(context, R.drawable.folder_key_pink_svg)
            "purple" -> ContextCompat.getDrawable(context, R.drawable.folder_key_purple_svg)
            "blue" -> ContextCompat.getDrawable(context, R.drawable.folder_key_blue_svg)
            "aqua" -> ContextCompat.getDrawable(context, R.drawable.folder_key_aqua_svg)
            "green" -> ContextCompat.getDrawable(context, R.drawable.folder_key_green_svg)
            "brown" -> ContextCompat.getDrawable(context, R.drawable.folder_key_brown_svg)
            "grey" -> ContextCompat.getDrawable(context, R.drawable.folder_key_grey_svg)
            "black" -> ContextCompat.getDrawable(context, R.drawable.folder_key_black_svg)
            else -> ContextCompat.getDrawable(context, R.drawable.folder_key_yellow_svg)
        }
        else -> ContextCompat.getDrawable(context, IconHelper.getFolderIconByColor(color))
    }
}
