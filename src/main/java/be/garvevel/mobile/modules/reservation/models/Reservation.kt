/*
 * Adapts reservation data to a dashboard item, turning the yyyyMMdd date, the hours list and the
 * item details into a title, subtitle and footnote. Each computed property fetches the app
 * component on every access for the context, locale and logged-in user, so Application must be
 * initialised before any of them is read. The companion diff callback matches list rows by id and
 * redraws a row when any field differs.
 */
package be.garvevel.mobile.modules.reservation.models

import androidx.recyclerview.widget.DiffUtil
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.common.DateFormatters
import be.garvevel.mobile.common.LanguageUtils
import be.garvevel.mobile.common.utils.StringUtils
import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.ImageViewType
import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.SMSCDashboardItem
import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.TextViewImageData
import java.util.Date

data class Reservation(
    val id: String,
    val label: String?,
    val header: Boolean?,
    val itemID: String?,
    val name: String?,
    val hours: List<Hour>?,
    val details: Item?,
    val date: String?,
) : SMSCDashboardItem {

    private val appComponent
        get() = Application.getInstance().appComponent

    /**
     * Unlike formattedDate, this has no fallback and throws when date is null or not in yyyyMMdd
     * form.
     */
    val dateObject: Date
        get() = DateFormatters.yyyyMMdd.parse(date)

    val formattedDate: String?
        get() {
            // Any parse or format failure returns the raw date string unchanged, which may be
            // null.
            return try {
                StringUtils.capitalizeFirstLetter(
                    DateFormatters.EEEEdMMMMyyyy(LanguageUtils.getLocale(appComponent.appContext()))
                        .format(DateFormatters.yyyyMMdd.parse(date))
                )
            } catch (ignored: Exception) {
                date
            }
        }

    val comment: String
        get() {
            val userManager = appComponent.userManager()
            // The non-null assertion throws when hours is null. Otherwise it returns the comment
            // of the first hour whose name equals the logged-in user's name, or an empty string
            // when none matches.
            if (hours!!.isNotEmpty()) {
                hours.forEach {
                    val (_, _, _, _, _, _, name, comment) = it
                    if (userManager.loggedInUser.name == name)
                        return comment.orEmpty()
                }
            }

            return ""
        }

    // Class label followed by the short descriptions of the user's own reserved hours
    private val ownReservationHours: String
        get() {
            val initialString = "${appComponent.appContext().getString(R.string.clazz)}: "
            var returnString = initialString
            val ownHours = hours.orEmpty().filter { it.itemClass == "smscReservationOwn" }
            ownHours.forEach {
                // Two own hours with shortdesc "1" and "2" give "<label>: 1 • 2". With no own
                // hours, only "<label>: " is returned.
                returnString = if (returnString == initialString) "$returnString${it.shortdesc}" else "$returnString • ${it.shortdesc}"
            }
            return returnString
        }


    override fun getImageViewType(): ImageViewType {
        return ImageViewType.IMAGE_RESOURCE
    }

    override fun getDashboardTextviewImage(): TextViewImageData? {
        return null
    }

    override fun getDashboardImageURL(): String? {
        return null
    }

    /**
     * Both this and getDashboardTitle throw when details or name is null.
     */
    override fun getDashboardImageResource() = details!!.iconId

    override fun getDashboardTitle() = name!!

    override fun getDashboardSubtitle(): String {
        return StringUtils.stripHtml(comment)
    }

    /**
     * Gives "<formatted date> • <LABEL>: 1 • 2", with the hours part upper-cased.
     */
    override fun getDashboardFootnote() = "$formattedDate • ${ownReservationHours.uppercase()}"


    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Reservation> = object : DiffUtil.ItemCallback<Reservation>() {
            override fun areItemsTheSame(oldItem: Reservation, newItem: Reservation): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Reservation, newItem: Reservation): Boolean {
                // Data class equality compares every constructor field, including the hours list
                // and details.
                return oldItem == newItem
            }
        }
    }
}
