/*
 * Each add-menu entry gets its own instance. onClick always closes the fragment's add menu first.
 * The file, audio, picture and video entries then check the permission set published by the
 * dispatcher: if every permission is granted the action starts right away, otherwise the fragment
 * asks for the permissions. Any other classId opens a folder-create dialog.
 */
package be.garvevel.mobile.modules.mydoc.directorylisting

import android.content.DialogInterface
import android.view.View
import android.view.View.OnClickListener
import android.widget.EditText

import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.databinding.FragmentDirectorylistingBinding
import be.garvevel.mobile.modules.form.FolderCreateListener
import be.garvevel.mobile.modules.mydoc.helpers.MyDocDialogs
import be.garvevel.mobile.utils.TakeVideoHelper

import permissions.dispatcher.PermissionUtils

// Handles the add-menu entries; classId selects which action is performed.
class DirectoryListingClickListener(
    private val fragment: DirectoryListingFragment,
    private val classId: Int
) : OnClickListener {
  /**
   * The permission request codes differ from the classId values: file uses 1, audio 0, picture 3
   * and video 4. Whatever handles the permission result must use these same numbers.
   */
  override fun onClick(view: View) {
    when (classId) {
      CHOOSE_FILE -> {
        binding!!.addMenu.close(true)
        val activity = fragment.requireActivity()
        val permissions = DirectoryListingFragmentPermissionsDispatcher.PERMISSION_SHOWFILEPICKER
        // hasSelfPermissions returns true only when every permission in the spread array is
        // already granted.
        if (PermissionUtils.hasSelfPermissions(
                activity, *permissions
            )
        ) {
          fragment.fileTransferHelper.selectFile(true)
        } else {
          // The request goes through the fragment, so the answer arrives in the fragment's
          // onRequestPermissionsResult and not the activity's.
          fragment.requestPermissions(permissions, 1)
        }
      }
      RECORD_AUDIO -> {
        binding!!.addMenu.close(true)
        val activity = fragment.requireActivity()
        val permissions1 = DirectoryListingFragmentPermissionsDispatcher.PERMISSION_RECORDAUDIOANDUPLOAD
        if (PermissionUtils.hasSelfPermissions(
                activity, *permissions1
            )
        ) {
          fragment.recordAudioAndUpload()
        } else {
          fragment.requestPermissions(permissions1, 0)
        }
      }
      TAKE_PICTURE -> {
        binding!!.addMenu.close(true)
        val activity = fragment.requireActivity()
        val permissions2 = DirectoryListingFragmentPermissionsDispatcher.PERMISSION_TAKEPICTURE
        if (PermissionUtils.hasSelfPermissions(
                activity, *permissions2
            )
        ) {
          fragment.takePictureHelper.dispatchTakePictureIntent()
        } else {
          fragment.requestPermissions(permissions2, 3)
        }
      }
      TAKE_VIDEO -> {
        binding!!.addMenu.close(true)
        val activity = fragment.requireActivity()
        val permissions3 = DirectoryListingFragmentPermissionsDispatcher.PERMISSION_TAKEVIDEO
        if (PermissionUtils.hasSelfPermissions(
                activity, *permissions3
            )
        ) {
          TakeVideoHelper.dispatchTakeVideoIntent(fragment.activity)
        } else {
          fragment.requestPermissions(permissions3, 4)
        }
      }
      else -> {
        // Reached by any classId outside 0 to 3, for example 4 or -1.
        binding!!.addMenu.close(true)
        val context = fragment.requireContext()
        val resources = Application.getInstance().resources
        val editText = EditText(context)
        val dialog = MyDocDialogs.dialogWithMargin(
            context, resources.getString(R.string.folder_create), "",
            editText
        )
        val listener = FolderCreateListener(editText, fragment, dialog)
        // A listener set directly on the button replaces AlertDialog's auto-dismiss, so closing
        // the dialog is left to FolderCreateListener, which receives the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(listener)
      }
    }
  }

  /**
   * Re-read from the fragment on each access. The !! uses in onClick therefore require clicks to
   * arrive while the fragment still holds its view binding.
   */
  private val binding: FragmentDirectorylistingBinding?
    get() = fragment
        ._binding

  companion object {
    private const val CHOOSE_FILE = 0
    private const val RECORD_AUDIO = 1
    private const val TAKE_PICTURE = 2
    private const val TAKE_VIDEO = 3
  }
}
