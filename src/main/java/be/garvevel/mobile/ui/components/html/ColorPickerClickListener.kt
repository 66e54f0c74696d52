package be.garvevel.mobile.ui.components.html

import android.view.View
import androidx.fragment.app.FragmentManager
import be.garvevel.mobile.ui.components.colorpicker.SmscColorPickerDialogFragment

/**
 * Opens the picker with no starting color; its choice is answered under requestCode, and isWide
 * picks the dialog's wide layout.
 */
class ColorPickerClickListener(
    private val requestCode: Int,
    private val isWide: Boolean,
    private val fragmentManager: FragmentManager
) : View.OnClickListener {
    override fun onClick(view: View?) {
        SmscColorPickerDialogFragment.newInstance(
            requestCode,
            null,
            isWide
        ).show(
            fragmentManager,
            "ColorPickerDialogFragment"
        )
    }
}
