/*
 * Builds a grid of round palette swatches inside an AlertDialog that has only a cancel button. A
 * tap on a swatch reports that colour's name and closes the dialog. The fragment must be created
 * with newInstance, because onCreateDialog reads the request code, the current colour and the
 * layout flag back from the arguments bundle. That bundle is also kept when the fragment is
 * re-created.
 */
package be.garvevel.mobile.ui.components.colorpicker

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.widget.GridLayout
import android.widget.ImageView

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment

import be.garvevel.extensions.dpToPx
import be.garvevel.mobile.R
import be.garvevel.mobile.ui.utils.getPaletteColor

/**
 * Lets the user pick one colour of the app's palette by name. The choice goes, with the request
 * code the dialog was opened with, to the parent fragment or else the activity, whichever is a
 * [Listener].
 */
class SmscColorPickerDialogFragment : DialogFragment() {

    interface Listener {
        fun onColorPicked(requestCode: Int, colorName: String)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // requireArguments throws when the fragment was built without newInstance, because no
        // bundle is set then.
        val args = requireArguments()
        val requestCode = args.getInt(ARG_REQUEST_CODE)
        val selected = args.getString(ARG_SELECTED_COLOR)
        val grid = GridLayout(context).apply {
            // When wide, all nine swatches sit on one row; otherwise three columns give a 3 by 3
            // grid.
            columnCount = if (args.getBoolean(ARG_IS_WIDE)) COLORS.size else 3
            val padding = 16.dpToPx(context)
            setPadding(padding, padding, padding, padding)
        }
        COLORS.forEach { name ->
            val swatch = ImageView(context).apply {
                setImageResource(R.drawable.white_circle)
                // The white circle is tinted with the 500 shade, so its fill shows the colour
                // itself.
                imageTintList = ColorStateList.valueOf(context.getPaletteColor(name, 500))
                contentDescription = name
                // The current colour is drawn with a ring so it can be told apart.
                if (name == selected) setBackgroundResource(R.drawable.rounded_corner_white)
                val padding = 6.dpToPx(context)
                setPadding(padding, padding, padding, padding)
                setOnClickListener {
                    (parentFragment as? Listener ?: activity as? Listener)?.onColorPicked(requestCode, name)
                    dismiss()
                }
            }
            // The background tint uses the darker 900 shade. Only the selected swatch has a
            // background, so only its ring is darkened.
            ViewCompat.setBackgroundTintList(swatch, ColorStateList.valueOf(context.getPaletteColor(name, 900)))
            // Each cell is a 48 dp square with the swatch centred; the 6 dp padding on each side
            // leaves the circle 36 dp wide.
            grid.addView(swatch, GridLayout.LayoutParams().apply {
                width = 48.dpToPx(context)
                height = 48.dpToPx(context)
                setGravity(Gravity.CENTER)
            })
        }
        return AlertDialog.Builder(context)
            .setView(grid)
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        /** The palette names that ColorExtensions resolves (color_palette_<name>_<shade>). */
        val COLORS = listOf("aqua", "blue", "green", "yellow", "orange", "red", "pink", "purple", "grey")

        private const val ARG_REQUEST_CODE = "requestCode"
        private const val ARG_SELECTED_COLOR = "selectedColor"
        private const val ARG_IS_WIDE = "isWide"

        /**
         * selectedColor may be null; then no swatch gets the ring.
         */
        fun newInstance(requestCode: Int, selectedColor: String?, isWide: Boolean) =
            SmscColorPickerDialogFragment().apply {
                arguments = bundleOf(
                    ARG_REQUEST_CODE to requestCode,
                    ARG_SELECTED_COLOR to selectedColor,
                    ARG_IS_WIDE to isWide,
                )
            }
    }
}
