/*
 * Turns on icons in a PopupMenu: with the public call on API 29 and up, and through reflection on
 * older releases.
 */
package be.garvevel.widget

import android.os.Build
import android.widget.PopupMenu

/**
 * Popup menus hide their items' icons by default; the app's row menus show them beside the titles.
 */
object PopUpMenuHelper {

    @JvmStatic
    fun enableIcons(popupMenu: PopupMenu) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            popupMenu.setForceShowIcon(true)
            return
        }
        // Before Android 10 the flag is only reachable on the menu's internal popup helper.
        try {
            // Looks up the private mPopup field and calls its setForceShowIcon(boolean). A null
            // helper or any reflection failure just leaves the icons off.
            val field = PopupMenu::class.java.getDeclaredField("mPopup")
            field.isAccessible = true
            val helper = field.get(popupMenu) ?: return
            helper.javaClass.getMethod("setForceShowIcon", Boolean::class.javaPrimitiveType).invoke(helper, true)
        } catch (e: Exception) {
            // Without the helper the menu still works, only without icons.
        }
    }
}
