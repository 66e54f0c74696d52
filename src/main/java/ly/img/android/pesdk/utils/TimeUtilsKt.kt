/*
 * Converts Int or Long durations between TimeUnit values; the Int version widens to Long first.
 */
package ly.img.android.pesdk.utils

import java.util.concurrent.TimeUnit

fun Int.convert(from: TimeUnit, to: TimeUnit): Long = this.toLong().convert(from, to)

/**
 * Matching units return the value unchanged; otherwise TimeUnit.convert truncates toward zero,
 * e.g. 1500 ms gives 1 s.
 */
fun Long.convert(from: TimeUnit, to: TimeUnit) = if (from != to) to.convert(this, from) else this
