/*
 * Two-value enum whose translate turns each value into text from an Android string resource.
 */
package be.garvevel.mobile.modules.presence.data.entities

import be.garvevel.mobile.Application
import be.garvevel.mobile.R

public enum class AmPm {
    am, pm;

    /**
     * The string is looked up again on each call, so it follows the app's current resources.
     */
    public fun translate(): String = when (this) {
        am -> Application.getInstance().getString(R.string.presences_am)
        pm -> Application.getInstance().getString(R.string.presences_pm)
    }
}
