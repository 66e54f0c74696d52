/*
 * Small view and context helpers used across the app: showing and hiding views, converting dp to
 * pixels, coloring text from a resource, opening and closing the soft keyboard, sizing dialog
 * windows, drawing QR codes and ordering weekdays by locale. Most extension functions have a
 * top-level twin that only forwards to it, so Java code can pass the receiver as the first
 * argument. None of them keeps state of its own.
 */
package be.garvevel.extensions

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import java.time.DayOfWeek
import java.time.temporal.WeekFields
import java.util.Locale

fun View.makeVisible() {
    visibility = View.VISIBLE
}

fun View.makeGone() {
    visibility = View.GONE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.visible() = makeVisible()

fun View.gone() = makeGone()

fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

// The same three as plain functions, for callers that pass the view as an argument.
@JvmName("makeVisibleView")
fun makeVisible(view: View) = view.makeVisible()

/**
 * An extension on View compiles to a static method that takes the View as its first parameter,
 * which is the same JVM signature as this plain function. The distinct JVM names are what let both
 * exist in one file.
 */
@JvmName("makeGoneView")
fun makeGone(view: View) = view.makeGone()

@JvmName("makeInvisibleView")
fun makeInvisible(view: View) = view.makeInvisible()

/**
 * Converts through the Float version and then truncates toward zero: 3 dp at density 1.5 gives
 * 4.5, which is returned as 4.
 */
fun Int.dpToPx(context: Context): Int = toFloat().dpToPxFloat(context).toInt()

/**
 * For the dip unit, applyDimension multiplies the value by the display density, so 10 dp at
 * density 2 is 20 px.
 */
fun Float.dpToPxFloat(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, context.resources.displayMetrics)

@JvmName("dpToPxOf")
fun dpToPx(dp: Int, context: Context): Int = dp.dpToPx(context)

@JvmName("dpToPxFloatOf")
fun dpToPxFloat(dp: Float, context: Context): Float = dp.dpToPxFloat(context)

fun TextView.setTextColorRes(@ColorRes color: Int) {
    setTextColor(ContextCompat.getColor(context, color))
}

@JvmName("setTextColorResOf")
fun setTextColorRes(textView: TextView, @ColorRes color: Int) = textView.setTextColorRes(color)

fun View.showKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

@JvmName("showKeyboardOn")
fun showKeyboard(view: View) = view.showKeyboard()

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/** Sizes the dialog's window to the given percentages of the screen width and height. */
fun DialogFragment.setSize(widthPercentage: Int, heightPercentage: Int) {
    // Uses whole-screen metrics from the system resources, not this dialog's context. Multiplying
    // before dividing keeps integer precision, so 90 percent of 1080 px is 972.
    val metrics = Resources.getSystem().displayMetrics
    // Before the fragment has a dialog or a window, the null checks make this do nothing.
    dialog?.window?.setLayout(
        metrics.widthPixels * widthPercentage / 100,
        metrics.heightPixels * heightPercentage / 100
    )
}

/** Draws [content] as a QR code filling the view (300 px when the view is not laid out yet). */
fun ImageView.showQrCode(content: String) {
    // Takes the largest of the measured width, the measured height and a positive layout width.
    // MATCH_PARENT and WRAP_CONTENT are negative and count as 0, so an unmeasured view with such
    // params gets 300.
    val size = maxOf(width, height, layoutParams?.width?.takeIf { it > 0 } ?: 0).takeIf { it > 0 } ?: 300
    setImageBitmap(BarcodeEncoder().encodeBitmap(content, BarcodeFormat.QR_CODE, size, size))
}

/** The seven days of the week, starting with the first day of the week of the default locale. */
fun daysOfWeekFromLocale(): Array<DayOfWeek> {
    val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
    // DayOfWeek.plus wraps around the week, so a locale starting on Monday gives MONDAY through
    // SUNDAY.
    return Array(7) { firstDayOfWeek.plus(it.toLong()) }
}
