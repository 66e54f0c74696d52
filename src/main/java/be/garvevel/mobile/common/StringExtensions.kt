/*
 * String helpers for server host names, HTML blank checks and resource lookup by key.
 */
package be.garvevel.mobile.common

import android.content.Context

import be.garvevel.mobile.R
import be.garvevel.mobile.common.utils.StringUtils

fun String.generateFullBaseUrlWhenNeeded(): String {
    return ((if (contains(".")) {
        replaceRange(indexOf(".") + 1, length, "").toString()
    } else {
        this
    }).replace(".", "") + ".garvevel.be").replaceFirst(".*//".toRegex(), "")
}

fun String.isBlankHtml(): Boolean {
    return replace("\\<.*?>".toRegex(), "")
        .replace("\\n", "")
        .replace("&nbsp;", "")
        .isBlank()
}

fun String.translate(context: Context): String {
    // For example, %general.title% is looked up as general_title.
    return StringUtils.getString(context, replace("%", "").replace(".", "_")) ?: context.getString(R.string.general_unknown)
}
