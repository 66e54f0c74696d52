/*
 * Holds a coloured banner's text, title, optional URL and the module key it belongs to. It can be
 * passed between components either as a Parcelable or as a Serializable. Parcel reading and
 * writing are hand-written and depend on a fixed field order.
 */
package be.garvevel.mobile.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class InfoBar(
    val color: String,
    val module: String,
    val text: String,
    val title: String,
    val url: String?
) : Parcelable, Serializable {

    /**
     * Module keys as they stand mix lowercase and capitalised forms, such as "live" and "Agenda",
     * so an exact string match must use the value character for character.
     */
    companion object {
        const val LIVE = "live"
        const val NEWS = "news"
        const val RESULTS = "results"
        const val TIMETABLE = "timetable"
        const val MY_COURSES = "mycourses"
        const val USER_CARD = "usercard"
        const val MY_DOCUMENTS = "mydoc"
        const val MY_TEACHERS = "myteachers"
        const val PLANNER = "planner"
        const val INTRADESK = "intradesk"
        const val AGENDA = "Agenda"
        const val MESSAGES = "Messages"
        const val COURSES_NEWS = "coursenews"
        const val COURSES_TASKS = "Tasks"
        const val COURSES_UPLOADZONE = "Uploadzone"
        const val COURSES_EXERCISES = "Exercises"
        const val COURSES_WEBLINKS = "Weblinks"
        const val COURSES_DOCUMENTS = "Documents"
        const val PRESENCE = "Presence"
        const val PARENT_CONTACT = "ParentContact"
        const val RESERVATION = "Reservation"
        const val GRADES = "grades"
        const val PROFILE = "Profile"
        const val HOMEPAGE = "Homepage"
        const val SKORE_GRADEBOOK = "SkoreGradebook"
        const val LVS = "LVS"
        const val HELPDESK = "helpdesk"
        const val CONFERENCE = "conference"

        @JvmField
        val CREATOR: Parcelable.Creator<InfoBar> = object : Parcelable.Creator<InfoBar> {
            // Fields are read back in the same order writeToParcel writes them. The first four are
            // asserted non-null, while url may stay null.
            override fun createFromParcel(parcel: Parcel): InfoBar =
                InfoBar(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString())

            override fun newArray(size: Int): Array<InfoBar?> = arrayOfNulls(size)
        }
    }

    /**
     * 0 signals that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Changing this write order without changing createFromParcel would put values into the wrong
     * fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(color)
            writeString(module)
            writeString(text)
            writeString(title)
            writeString(url)
        }
    }
}
