/*
 * Requests runtime permission sets from a Fragment through PermissionX and runs a caller callback
 * only when the whole set is granted. Each function builds its own PermissionMediator request:
 * external storage read and write, plus camera or audio recording depending on the function. All
 * three share the same two dialogs, one giving the reason for denied permissions and one pointing
 * to app settings. Both dialogs use the external-storage message even when the camera or
 * microphone is the denied one. Denial is never reported back to the caller.
 */
package be.garvevel.mobile.utils

import android.Manifest
import androidx.fragment.app.Fragment
import be.garvevel.mobile.R
import com.permissionx.guolindev.PermissionMediator

/**
 * Asks for storage plus camera, and granted runs only once all three are granted. A null callback
 * still shows the prompts but does nothing afterwards.
 */
fun Fragment.askCameraPermission(granted: (() -> Unit)?) {
    PermissionMediator(this)
            .permissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            )
            .onExplainRequestReason { scope, deniedList, _ ->
                scope.showRequestReasonDialog(deniedList, getString(R.string.PERMISSION_REQUIRED_EXTERNAL_STORAGE), getString(android.R.string.ok), getString(android.R.string.cancel))
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, getString(R.string.PERMISSION_REQUIRED_EXTERNAL_STORAGE), getString(android.R.string.ok), getString(android.R.string.cancel))
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    // Partial grants fall through here without any call, for example storage
                    // granted but camera refused.
                    granted?.invoke()
                }
            }
}

/**
 * Same flow as askCameraPermission, with RECORD_AUDIO in place of CAMERA.
 */
fun Fragment.askRecordAudioPermission(granted: (() -> Unit)?) {
    PermissionMediator(this)
            .permissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO
            )
            .onExplainRequestReason { scope, deniedList, _ ->
                scope.showRequestReasonDialog(deniedList, getString(R.string.PERMISSION_REQUIRED_EXTERNAL_STORAGE), getString(android.R.string.ok), getString(android.R.string.cancel))
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, getString(R.string.PERMISSION_REQUIRED_EXTERNAL_STORAGE), getString(android.R.string.ok), getString(android.R.string.cancel))
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    granted?.invoke()
                }
            }
}

/**
 * Storage-only variant, which needs both read and write granted before granted runs.
 */
fun Fragment.askStoragePermission(granted: (() -> Unit)?) {
    PermissionMediator(this)
            .permissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            .onExplainRequestReason { scope, deniedList, _ ->
                scope.showRequestReasonDialog(deniedList, getString(R.string.PERMISSION_REQUIRED_EXTERNAL_STORAGE), getString(android.R.string.ok), getString(android.R.string.cancel))
            }
            .onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(deniedList, getString(R.string.PERMISSION_REQUIRED_EXTERNAL_STORAGE), getString(android.R.string.ok), getString(android.R.string.cancel))
            }
            .request { allGranted, _, _ ->
                if (allGranted) {
                    granted?.invoke()
                }
            }
}
