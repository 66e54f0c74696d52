// Stand-in for top-level functions of the img.ly PhotoEditor SDK 9.1.1, which no registry serves;
// written from their callers in this tree (only the forms they use), not from the maker's source.
@file:JvmName("ClampKt")

package ly.img.android.pesdk.utils

/** This value, kept between [min] and [max]. */
fun <T : Comparable<T>> T.clamp(min: T, max: T): T = if (this < min) min else if (this > max) max else this

/** The value, kept between [min] and [max]. */
@JvmName("clampValue")
fun <T : Comparable<T>> clamp(value: T, min: T, max: T): T = value.clamp(min, max)
