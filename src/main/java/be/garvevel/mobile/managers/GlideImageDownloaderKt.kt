@file:JvmName("GlideImageDownloaderKt")

package be.garvevel.mobile.managers

import android.annotation.SuppressLint

/**
 * The lint warning is suppressed because lowercase() uses the default locale.
 */
@SuppressLint("DefaultLocale")
fun String.isSVGURL(): Boolean {
    if (!contains(".")) {
        return false
    }

    // Uses the last dot, so "a.svg?x=1" yields "svg?x=1" and is not treated as SVG.
    val extension = substring(lastIndexOf(".") + 1)
    return extension.lowercase() == "svg"
}
