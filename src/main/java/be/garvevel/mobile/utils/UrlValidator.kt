package be.garvevel.mobile.utils

object UrlValidator {
    fun transformUrl(url: String): String {
        val regex = "\\s".toRegex()
        val trimmed = url.replace(regex, "")
        val httpRegex = "^https?://".toRegex()

        return if (!httpRegex.containsMatchIn(trimmed)) {
            "http://" + trimmed
        } else trimmed
    }
}
