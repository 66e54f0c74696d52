package ly.img.android.pesdk.ui.utils

import java.util.concurrent.ConcurrentHashMap

/**
 * This classes should be used for requesting permissions.
 * Pending requests are kept in [map] by their request code.
 */
open class PermissionRequest {
    /**
     * This is the response wrapper for the user response and stores the request string array
     */
    open class ResponseWrapper(@JvmField val response: Response?, strings: Array<out String>?)

    /**
     * This is a response pattern. It returns a Yes or No Response.
     */
    interface Response {
        /**
         * The permission was granted
         */
        fun permissionGranted()

        /**
         * The permission was **not** granted
         */
        fun permissionDenied()
    }

    companion object {
        /** @suppress */
        @JvmField
        val map: MutableMap<Int, ResponseWrapper> = ConcurrentHashMap()
    }

}
