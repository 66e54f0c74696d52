/*
 * Handles a click on the planned-element edit screen in one of two ways, chosen by the variant
 * given at construction. One way closes the screen. The other shows a dialog of attachment
 * sources. The labels array is filled in the same order as the which index handled in the item
 * callback, so each position runs exactly one action on the fragment.
 */
package be.garvevel.mobile.modules.planner.detail

import android.view.View
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.content.Intent
import be.garvevel.mobile.modules.upload.UploadMyDocActivity

/**
 * Variant 0 closes the edit screen, any other value opens the attachment source chooser.
 */
class PlannedElementEditClickListener(
    val fragment: BasePlannedElementEditFragment,
    val variant: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (variant) {
            0 -> {
                // On a wide layout the edit screen is a dismissable fragment. Otherwise the
                // hosting activity is finished; with no activity attached, nothing happens.
                if (Application.getInstance().isWide()) {
                    fragment.dismiss()
                } else {
                    fragment.activity?.finish()
                }
            }
            else -> {
                val packageManager = fragment.requireContext().packageManager
                // Without a camera the array has 3 entries and all of them are set, so the dialog
                // never shows an empty slot.
                val items = arrayOfNulls<CharSequence>(if (packageManager.hasSystemFeature("android.hardware.camera.any")) 5 else 3)
                items[0] = fragment.requireContext().getString(R.string.SMSC_UPLOADZONE_UPLOAD_TITLE)
                items[1] = fragment.requireContext().getString(R.string.MESSAGES_ADD_ATTACHMENT_MY_DOCUMENTS)
                items[2] = fragment.requireContext().getString(R.string.SMSC_UPLOADZONE_MAKE_VOICE_RECORDING)
                // Photo and video options are only offered when a camera is available
                if (packageManager.hasSystemFeature("android.hardware.camera.any")) {
                    items[3] = fragment.requireContext().getString(R.string.SMSC_UPLOADZONE_MAKE_FOTO)
                    items[4] = fragment.requireContext().getString(R.string.SMSC_UPLOADZONE_MAKE_VIDEO)
                }
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle(R.string.choose_option)
                    .setItems(items) { _, which ->
                        when (which) {
                            0 -> PickAttachmentFileAction(fragment).invoke()
                            // The chosen document comes back through the fragment's
                            // selectMyDocFileForResult launcher.
                            1 -> fragment.selectMyDocFileForResult.launch(Intent(fragment.requireContext(), UploadMyDocActivity::class.java))
                            2 -> RecordAudioAction(fragment).invoke()
                            3 -> TakePictureAction(fragment).invoke()
                            4 -> RecordVideoAction(fragment).invoke()
                        }
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
        }
    }
}
