/*
 * A process-wide object whose two fields are always set and cleared together. Any screen can read
 * or change them, and their values last only as long as the process.
 */
package be.garvevel.mobile.modules.externalapp.helpers

import android.net.Uri

/**
 * Holds the file another app shared into this one (set by the splash screen on ACTION_SEND) until
 * a module (messages, MyDoc, uploadzone) has taken it; a null uri means nothing is waiting.
 */
object ContentShareHelper {
    var uri: Uri? = null
    var name: String? = null

    /**
     * The shared content has been placed (or the share was abandoned): nothing is waiting anymore.
     */
    fun clear() {
        uri = null
        name = null
    }
}
