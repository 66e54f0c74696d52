/*
 * Applies a stored language to a context by copying its configuration with that locale. The
 * language comes from the default shared preferences under LANGUAGE_KEY, which
 * LanguageUtils.setLanguageForGarvevelApp writes.
 */
package be.garvevel.mobile.common

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.preference.PreferenceManager

import java.util.Locale

class LocaleManager {
    companion object {

        fun setLocale(c: Context): Context {
            // Without a stored choice the context is kept as is
            val language = getLanguage(c) ?: return c
            return updateResources(c, language)
        }

        fun updateResources(context: Context, language: String): Context {
            val locale = Locale(language)
            // This also changes the process-wide default locale that LanguageUtils.appLanguage and
            // getAcceptLanguageHeader read.
            Locale.setDefault(locale)

            val res = context.resources
            val config = Configuration(res.configuration)
            config.setLocale(locale)
            // The passed context keeps its old configuration, so callers must use the returned
            // context to see the new locale.
            return context.createConfigurationContext(config)
        }

        private fun getLanguage(c: Context): String? {
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(c)
            return when {
                sharedPref.contains(LANGUAGE_KEY) -> sharedPref.getString(LANGUAGE_KEY, getDefaultLanguage(c))
                else -> null
            }
        }

        private fun getDefaultLanguage(c: Context): String {
            return when {
                // From API 24 the first entry of the locale list is used; toString gives forms
                // such as nl_BE.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                    c.resources.configuration.locales.get(0).toString()
                }
                else -> {
                    c.resources.configuration.locale.toString()
                }
            }
        }

        const val LANGUAGE_KEY = "CHOOSE_LANGUAGE"
    }
}
