/*
 * Picks the app language: the device locale if it is "nl" or "fr", else the first stored user's
 * appLanguage, else "nl" when there are no users.
 */
package be.garvevel.mobile.managers

import be.garvevel.mobile.core.interfaces.ILanguageManager
import be.garvevel.mobile.core.interfaces.IUserManager

import java.util.Locale

class LanguageManager : ILanguageManager {
    override fun appLanguage(userManager: IUserManager): String {
        val defaultLanguage = Locale.getDefault().language
        if (defaultLanguage == "nl" || defaultLanguage == "fr") return defaultLanguage
        val currentUsers = userManager.getAllUsers()
        if (currentUsers.isNotEmpty()) return currentUsers.first().appLanguage
        return "nl"
    }
}
