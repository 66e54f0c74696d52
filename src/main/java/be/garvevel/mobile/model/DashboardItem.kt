/*
 * Describes the fixed set of dashboard tiles. Each nested subclass passes a fixed icon name,
 * drawable, title string, sort order and key name to the shared private constructor. badgeCount is
 * the only mutable field and starts at 0. The companion holds the key strings and the total tile
 * count.
 */
package be.garvevel.mobile.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import be.garvevel.mobile.R
import java.io.Serializable

/**
 * The private constructor keeps the set closed, so only the nested classes below can exist.
 */
sealed class DashboardItem private constructor(
    val iconName: String,
    @get:DrawableRes val icon: Int,
    @get:StringRes val title: Int,
    val order: Int,
    val name: String,
    var badgeCount: Int = 0
) : Serializable {

    /**
     * Each subclass uses one of these keys as its name, which makes them usable to identify a tile
     * without an instance.
     */
    companion object {
        const val UNREAD_MESSAGES = "UNREAD_MESSAGES"
        const val TODAY = "TODAY"
        const val TASKS_AND_TESTS = "TASKS_AND_TESTS"
        const val SKORE = "SKORE"
        const val RESULTS = "RESULTS"
        const val LVS = "LVS"
        const val ABSENCES = "ABSENCES"
        const val NEWS_MESSAGES = "NEWS_MESSAGES"
        const val RESERVATIONS = "RESERVATIONS"
        const val HELPDESK = "HELPDESK"
        const val NOTIFICATIONS = "NOTIFICATIONS"

        /**
         * Hard-coded to 11, matching the 11 subclasses and 11 keys; adding a tile means updating
         * this number by hand.
         */
        @JvmStatic
        fun size(): Int = 11
    }

    /**
     * Order values run 1 through 11 without gaps, in the order the classes are declared here.
     */
    class UnreadMessages : DashboardItem("mail", R.drawable.mail, R.string.dashboard_unread_messages_title, 1, UNREAD_MESSAGES)
    class Notifications : DashboardItem(
        "notification_msg_red",
        R.drawable.ic_notification_msg_red,
        R.string.dashboard_notifications_title,
        2,
        NOTIFICATIONS
    )

    class Today : DashboardItem("address_book2", R.drawable.address_book2, R.string.dashboard_today_title, 3, TODAY)
    class TaskAndTests : DashboardItem(
        "book_red",
        R.drawable.book_red,
        R.string.dashboard_tasks_and_tests_title,
        4,
        TASKS_AND_TESTS
    )

    class Results : DashboardItem(
        "results_donut",
        R.drawable.ic_results_donut_24x24,
        R.string.dashboard_skore_title,
        5,
        RESULTS
    )

    class Skore : DashboardItem("nautilus", R.drawable.nautilus, R.string.dashboard_skore_title, 6, SKORE)
    class Lvs : DashboardItem("lvs_icon", R.drawable.lvs_icon_human, R.string.dashboard_lvs_title, 7, LVS)
    class Absences : DashboardItem("absents_green", R.drawable.absents_green, R.string.dashboard_absences_title, 8, ABSENCES)
    class NewsMessages : DashboardItem(
        "star_yellow",
        R.drawable.star_yellow,
        R.string.dashboard_news_messages_title,
        9,
        NEWS_MESSAGES
    )

    class Reservations : DashboardItem("reservations", R.drawable.reservations, R.string.dashboard_reservations_title, 10, RESERVATIONS)
    class Helpdesk : DashboardItem(
        "user_headset",
        R.drawable.ic_user_headset,
        R.string.dashboard_helpdesk_title,
        11,
        HELPDESK
    )
}
