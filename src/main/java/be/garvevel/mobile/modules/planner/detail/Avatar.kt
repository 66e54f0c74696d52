/*
 * A parcelable icon that holds an avatar string and a size, and compares equal by both fields.
 */
package be.garvevel.mobile.modules.planner.detail

import android.os.Parcel
import android.os.Parcelable

class Avatar(@JvmField val avatar: String, @JvmField val size: Int) : Icon() {

  override fun writeToParcel(out: Parcel, flags: Int) {
    // The write order here, avatar then size, must match the read order in createFromParcel.
    out.writeString(avatar)
    out.writeInt(size)
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun equals(o: Any?): Boolean {
    if (this === o) return true
    if (o !is Avatar) return false

    if (avatar != o.avatar) return false
    if (size != o.size) return false

    return true
  }

  override fun hashCode(): Int {
    var result = avatar.hashCode()
    // Standard 31-multiplier combination, so an avatar hash of h with size 2 gives 31h + 2.
    result = 31 * result + size
    return result
  }

  override fun toString(): String {
    return "Avatar(avatar=$avatar, size=$size)"
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Avatar> = object : Parcelable.Creator<Avatar> {
      override fun createFromParcel(parcel: Parcel): Avatar {
        // avatar is non-null when written, so the !! assertion holds for parcels produced by
        // writeToParcel.
        return Avatar(parcel.readString()!!, parcel.readInt())
      }

      override fun newArray(size: Int): Array<Avatar?> {
        return arrayOfNulls(size)
      }
    }
  }
}
