/*
 * Base bottom sheet fragment that turns off animated dismissal and, each time the dialog is shown,
 * sets the sheet's peek height to 80% of the device screen height.
 */
package be.garvevel.mobile.modules

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import be.garvevel.mobile.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * The cast relies on the dialog built by onCreateDialog being a BottomSheetDialog.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireDialog() as BottomSheetDialog).setDismissWithAnimation(false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog  = super.onCreateDialog(savedInstanceState)
            .apply {
                setOnShowListener { dialog ->
                    val view = (dialog as BottomSheetDialog)
                            .findViewById<View>(R.id.design_bottom_sheet)
                    // Uses the whole device screen's pixel height rather than the window's; for
                    // example, 2000 px gives a peek height of 1600.
                    val peekHeight = (Resources.getSystem().displayMetrics.heightPixels * 0.8).toInt()
                    // The !! throws if the dialog has no design_bottom_sheet view.
                    BottomSheetBehavior.from(view!!).peekHeight = peekHeight
                }
            }
}
