/*
 * Starts a headless export in a foreground service, but only when a class named RenderService can
 * be loaded; otherwise startExport silently does nothing. The intent carries no state handler
 * object, only its id (-1 when it has none), plus the broadcast action and permission, either of
 * which may be null.
 */
package ly.img.android.pesdk.backend.operator.headless

import android.content.Context
import android.content.Intent

import androidx.core.content.ContextCompat

import ly.img.android.pesdk.backend.model.state.manager.StateHandler

object RenderServiceDispatcher {

    @JvmField
    val renderServiceClass: Class<*>? = try {
        Class.forName("ly.img.android.pesdk.backend.operator.headless.RenderService")
    } catch (e: ClassNotFoundException) {
        null
    }

    @JvmField
    val isAvailable = renderServiceClass != null

    @JvmStatic
    fun startExport(context: Context,
                    stateHandler: StateHandler,
                    broadcastAction: String?,
                    broadcastPermission: String?
    ) {
        if (isAvailable) {
            val intent = Intent(context, renderServiceClass)
            intent.putExtra("STATE_HANDLER_ID", stateHandler.handlerId ?: -1)
            intent.putExtra("BROADCAST_ACTION", broadcastAction)
            intent.putExtra("BROADCAST_PERMISSION", broadcastPermission)
            // ContextCompat chooses startForegroundService or startService depending on the API
            // level.
            ContextCompat.startForegroundService(context, intent)
        }
    }
}
