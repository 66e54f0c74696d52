package be.garvevel.mobile.ui.components.html

import android.view.View
import androidx.fragment.app.FragmentManager
import be.garvevel.mobile.ui.components.colorpicker.SmscColorPickerDialogFragment

/**
 * Opens the picker with the given starting color; isBackground tells the dialog which color is
 * being edited.
 */
class ColorPickerClickListener(
    private val color: Int,
    private val isBackground: Boolean,
    private val fragmentManager: FragmentManager
) : View.OnClickListener {
    override fun onClick(view: View?) {
        SmscColorPickerDialogFragment.newInstance(
            color,
            null,
            isBackground
        ).show(
            fragmentManager,
            "ColorPickerDialogFragment"
        )
    }
}
