/*
 * Holds background and text colors as strings and parses each into an Android color int, again on
 * every read.
 */
package be.garvevel.mobile.modules.presence.data.entities

import android.graphics.Color

data class ColorApiModel(
    val background: String,
    val text: String
) {
    val backgroundColor: Int get() = when {
        // A leading '#' is added when missing, so "FF0000" and "#FF0000" give the same int;
        // Color.parseColor throws IllegalArgumentException on text it cannot parse.
        !background.startsWith("#") -> Color.parseColor("#$background")
        else -> Color.parseColor(background)
    }

    val textColor: Int get() = when {
        !text.startsWith("#") -> Color.parseColor("#$text")
        else -> Color.parseColor(text)
    }
}
