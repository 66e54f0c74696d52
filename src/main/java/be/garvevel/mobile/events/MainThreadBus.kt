/*
 * Routes every Otto post onto the Android main thread, through one lazily created shared bus.
 */
package be.garvevel.mobile.events

import android.os.Handler
import android.os.Looper

import com.squareup.otto.Bus

class MainThreadBus private constructor() : Bus() {
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        // The synchronized getInstance stops concurrent first calls from creating two buses.
        private var singleton: MainThreadBus? = null
        @JvmStatic
        @Synchronized
        fun getInstance(): MainThreadBus {
            if (singleton == null) {
                singleton = MainThreadBus()
            }
            return singleton!!
        }
    }

    override fun post(`object`: Any) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(`object`)
        } else {
            // Other threads queue the post on the main looper, so delivery is asynchronous to the
            // caller.
            handler.post(Runnable { super@MainThreadBus.post(`object`) })
        }
    }

}
