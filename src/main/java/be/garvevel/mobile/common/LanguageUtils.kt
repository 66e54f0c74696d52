/*
 * Chooses the app language and builds an Accept-Language header, reading and writing the account
 * language in the LanguageSharedPreferences store. setLanguageForGarvevelApp also writes
 * LocaleManager.LANGUAGE_KEY, which LocaleManager.setLocale later reads.
 */
package be.garvevel.mobile.common

import android.content.Context
import android.preference.PreferenceManager

import java.util.Locale

object LanguageUtils {
    @JvmStatic
    fun appLanguage(): String {
        // Only Dutch and French pass through; any other device language, such as en, maps to nl.
        val currentLanguage = Locale.getDefault().language
        if (currentLanguage.equals("nl") || currentLanguage.equals("fr")) {
            return currentLanguage
        }
        return "nl"
    }

    @JvmStatic
    fun getAcceptLanguageHeader(context: Context): String {
        val allLanguages = mutableMapOf("nl" to "nl", "fr" to "fr", "en" to "en")

        val sharedPref = context.getSharedPreferences("LanguageSharedPreferences", Context.MODE_PRIVATE)
        val accountLanguage = sharedPref.getString("accountLanguage", "")

        // The stored account language, or the device language when none is stored, gets q=1.0, and
        // each remaining map entry gets 0.1 less in insertion order. For example, fr gives
        // fr;q=1.0,nl;q=0.9,en;q=0.8. A device language outside the map, such as de, removes
        // nothing, so three entries follow it.
        var factor = 1.0
        val builder = StringBuilder()
        if (!accountLanguage.isNullOrEmpty()) {
            allLanguages.remove(accountLanguage)
            builder.append(accountLanguage)
            builder.append(";q=")
            builder.append(factor)
        } else {
            val appLanguage = Locale.getDefault().language
            allLanguages.remove(appLanguage)
            builder.append(appLanguage)
            builder.append(";q=")
            builder.append(factor)
        }
        allLanguages.values.forEach {
            factor -= 0.1
            builder.append(",")
            builder.append(it)
            builder.append(";q=")
            builder.append(factor)
        }

        return builder.toString()
    }

    @JvmStatic
    fun getLocale(context: Context): Locale {
        val sharedPref = context.getSharedPreferences("LanguageSharedPreferences", Context.MODE_PRIVATE)
        val accountLanguage = sharedPref.getString("accountLanguage", "nl")
        return Locale.forLanguageTag(accountLanguage)
    }

    @JvmStatic
    fun setLanguageForGarvevelApp(context: Context, lang: String?) {
        // A null lang falls back to appLanguage, so the stored value is then nl or fr.
        val language = lang ?: appLanguage()
        //Save locally
        context.getSharedPreferences("LanguageSharedPreferences", Context.MODE_PRIVATE).edit().putString("accountLanguage", language).apply()
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(LocaleManager.LANGUAGE_KEY, language).commit()
        //Apply the new locale
        LocaleManager.updateResources(context, language)
    }
}
