/*
 * Builds the caption shown under a file: an ISO timestamp is reformatted for the app's locale and
 * upper-cased, then joined by a bullet to a readable file size. Both file types share the date
 * formatter and the Int size formatter.
 */
package be.garvevel.extensions

import be.garvevel.mobile.Application
import be.garvevel.mobile.common.DateFormatters
import be.garvevel.mobile.common.LanguageUtils
import be.garvevel.mobile.model.FolderType
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskFile
import be.garvevel.mobile.model.mydoc.DirectoryListingFile

import java.text.DecimalFormat
import java.util.Locale

import org.joda.time.format.DateTimeFormat
import org.joda.time.format.ISODateTimeFormat

/**
 * Input must be ISO 8601 without milliseconds. Joda places the parsed instant in the default time
 * zone and prints day, full month name, year and 24-hour time. Any parse failure returns the input
 * string unchanged.
 */
fun dateAsFormattedString(date: String, locale: Locale): String {
    return try {
        val dateTime = ISODateTimeFormat.dateTimeNoMillis().parseDateTime(date)
        DateFormatters.yyyyMMdd_HHmmss
        DateTimeFormat.forPattern(
            
            "d MMMM yyyy HH:mm",
        ).withLocale(locale).print(dateTime)
    } catch (ignore: Exception) {
        date
    }
}

fun IntradeskFile.dateSizeTextDescription(date: String): String {
    val locale = LanguageUtils.getLocale(Application.getInstance().appComponent.appContext())
    return "${dateAsFormattedString(date, locale).uppercase(Locale.getDefault())} • ${currentRevision.fileSize.calculateFilesize()}"
}

fun DirectoryListingFile.dateSizeTextDescription(folderType: FolderType): String {
    val builder = StringBuilder()
    // Recent and trash listings show the date of the last action or state change instead of the
    // modification date.
    val dateChanged = when (folderType) {
        FolderType.RECENT -> dateRecentAction
        FolderType.TRASH -> dateStateChanged
        else -> this.dateChanged
    }
    val locale = LanguageUtils.getLocale(Application.getInstance().appComponent.appContext())
    builder.append(dateAsFormattedString(dateChanged, locale).uppercase(Locale.getDefault()))
    builder.append(" ")
    builder.append("•")
    builder.append(" ")
    builder.append(currentRevision.fileSize.calculateFilesize())
    return builder.toString()
}

/**
 * Units are decimal (1000, not 1024) and the tests are strict. For example, 1,500,000 gives "1.5
 * MB", 2,400 gives "2 kB" and exactly 1000 gives "1000 B". Separators follow the default locale.
 */
fun Int.calculateFilesize(): String {
    val kb = this / 1000.0
    val mb = kb / 1000.0
    val builder = StringBuilder()
    val dformat = DecimalFormat("0.0")
    val iformat = DecimalFormat("0")
    if (mb > 1) {
        builder.append(dformat.format(mb))
        builder.append(" ")
        builder.append("MB")
    } else if (kb > 1) {
        builder.append(iformat.format(kb))
        builder.append(" ")
        builder.append("kB")
    } else {
        builder.append(iformat.format(this))
        builder.append(" ")
        builder.append("B")
    }
    return builder.toString()
}
