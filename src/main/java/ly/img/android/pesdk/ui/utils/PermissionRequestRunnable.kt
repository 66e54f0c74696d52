/*
 * Runs on the main thread and makes sure a set of permissions is granted. Any permission not yet
 * granted is requested from the delegator's activity, or from its fragment when there is no
 * activity. If everything is already granted, success is reported to the response at once. A
 * pending request is stored in the shared PermissionRequest.map under an unused request code, so
 * its result can be matched back to the response.
 */
package ly.img.android.pesdk.ui.utils

import androidx.core.content.ContextCompat
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.activity.ImgLyIntent
import ly.img.android.pesdk.utils.ThreadUtils

/**
 * Make sure that all permissions are granted
 *
 * Requests all permissions that are not granted yet, otherwise reports them as granted.
 */
class PermissionRequestRunnable(
        val delegator: ImgLyIntent.ResultDelegator,
        val permissions: Array<out String>,
        val response: PermissionRequest.Response?
) : ThreadUtils.MainThreadRunnable {
    override fun run() {
        val toRequest = HashSet<String>()
        val context = delegator.context
        permissions.forEach {
            val permission = it

            // Any result other than 0, the platform's granted value, counts as not granted.
            if (ContextCompat.checkSelfPermission(context, permission) != 0) {
                toRequest.add(permission)
            }
        }

        if (toRequest.size > 0) {
            // Starts from a fixed code and draws random non-negative codes until one is not in the
            // map, so a pending code is not reused.
            var requestCode = 42167
            while (PermissionRequest.map.containsKey(requestCode)) {
                requestCode = Math.round(Math.random() * Int.MAX_VALUE).toInt()
            }

            // The wrapper stores the full permission array, not only the missing ones.
            PermissionRequest.map[requestCode] = PermissionRequest.ResponseWrapper(response, permissions)

            try {
                val editorShowState = StateHandler.findInViewContext(delegator.context).getStateModel(EditorShowState::class.java)
            } catch (e: StateHandler.StateHandlerNotFoundException) {
                e.printStackTrace()
            }
            val array = toRequest.toTypedArray()
            val activity = delegator.activity
            if (activity != null) {
                activity.requestPermissions(array, requestCode)
            } else {
                delegator.fragment!!.requestPermissions(array, requestCode)
            }
        } else {
            // When everything is already granted, the callback fires right away; a null response
            // is skipped here.
            response?.permissionGranted()
        }
    }
}
