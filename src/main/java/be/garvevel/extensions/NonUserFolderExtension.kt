/*
 * Sets up a list row for a fixed folder that has no user data. Only the optional icon and the
 * title stay visible, and the selection marks, subtitle and footnote are removed.
 */
package be.garvevel.extensions

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import be.garvevel.mobile.core.ui.SMSCListItemView

fun SMSCListItemView.layoutForNonUserFolder(
    @DrawableRes icon: Int?,
    @StringRes title: Int
) {
    selectedImageView.visibility = View.GONE
    unselectedImageView.visibility = View.GONE

    if (icon != null) {
        iconImageView.setImageDrawable(ContextCompat.getDrawable(context, icon))
        iconImageView.visibility = View.VISIBLE
    } else {
        iconImageView.visibility = View.GONE
    }
    titleTextView.text = context.getString(title)
    subTitleTextView.visibility = View.GONE
    footnoteTextView.visibility = View.GONE
    // INVISIBLE, unlike GONE, still reserves the menu's space in the row's layout.
    optionsMenu.visibility = View.INVISIBLE
}
