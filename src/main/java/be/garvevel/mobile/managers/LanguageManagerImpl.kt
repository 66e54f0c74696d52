/*
 * Picks the app language string. The device language wins when it is "nl" or "fr"; otherwise the
 * first stored user's appLanguage is used. With no users, "nl" is the default, so device "en"
 * gives "nl".
 */
package be.garvevel.mobile.managers

import be.garvevel.mobile.core.interfaces.LanguageManager
import be.garvevel.mobile.core.interfaces.UserManager
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LanguageManagerImpl @Inject constructor() : LanguageManager {

    override fun appLanguage(userManager: UserManager): String {
        val language = Locale.getDefault().language
        if (language == "nl" || language == "fr") {
            return language
        }
        return if (userManager.allUsers.size > 0) {
            userManager.allUsers.first().appLanguage
        } else ("nl")
    }

}
