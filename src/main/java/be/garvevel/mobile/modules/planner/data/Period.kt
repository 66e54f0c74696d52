/*
 * Holds a time span as two date-time strings with whole-day and deadline flags, parses the strings
 * into LocalDateTime on demand, and writes all four values to a Parcel so CREATOR can rebuild
 * them.
 */
package be.garvevel.mobile.modules.planner.data

import android.os.Parcel
import android.os.Parcelable
import be.garvevel.mobile.ui.utils.FormatterDateTime
import java.time.LocalDateTime

data class Period(
  val dateTimeFrom: String,
  val dateTimeTo: String,
  val wholeDay: Boolean,
  val deadline: Boolean
): Parcelable {

  fun dateTimeFromObject(): LocalDateTime {
    // The offset is parsed but dropped, so the result is local time; a malformed string throws
    // DateTimeParseException.
    return LocalDateTime.parse(dateTimeFrom, FormatterDateTime.FORMATTER_ISO_OFFSET_DATE_TIME)
  }

  fun dateTimeToObject(): LocalDateTime {
    return LocalDateTime.parse(dateTimeTo, FormatterDateTime.FORMATTER_ISO_OFFSET_DATE_TIME)
  }

  override fun describeContents() = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(dateTimeFrom)
    out.writeString(dateTimeTo)
    // Booleans travel as ints: 1 or 0 here, and any nonzero value reads back as true.
    out.writeInt(if (wholeDay) 1 else 0)
    out.writeInt(if (deadline) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<Period> {
      // Fields must be read in the same order writeToParcel wrote them.
      override fun createFromParcel(parcel: Parcel) = Period(
        dateTimeFrom = parcel.readString()!!,
        dateTimeTo = parcel.readString()!!,
        wholeDay = parcel.readInt() != 0,
        deadline = parcel.readInt() != 0
      )

      override fun newArray(size: Int): Array<Period?> = arrayOfNulls(size)
    }
  }
}
