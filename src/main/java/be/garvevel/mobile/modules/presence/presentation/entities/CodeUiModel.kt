/*
 * Holds one presence code as shown in the UI, maps its color name to Android color resources, and
 * carries the code through Parcels and DiffUtil lists. A code may nest a parentCode. That parent
 * is written and read recursively inside the same Parcel stream, so its fields sit inline between
 * saved and isSelected. getFillColor also looks at saved and gives a lighter tmp shade to unsaved
 * codes. DIFF_CALLBACK matches rows on codeID and compares all fields, including isSelected and
 * motivation, to decide when a row is redrawn.
 */
package be.garvevel.mobile.modules.presence.presentation.entities

import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import be.garvevel.mobile.R
import be.garvevel.mobile.model.presence.Presence

data class CodeUiModel(
    val aliasID: Int?,
    val code: String,
    val codeID: Int,
    val color: String,
    val icon: String?,
    val name: String,
    val isAlias: Boolean,
    var motivation: String?,
    val saved: Boolean,
    val parentCode: CodeUiModel?,
    val isSelected: Boolean
) : Parcelable {

    /**
     * Compares color against the four Presence constants. Any other value, including an unknown
     * name, falls back to the grey border.
     */
    fun getAvatarBorderColor(context: Context): Int {
        return when (color) {
            Presence.COLOR_RED -> ContextCompat.getColor(context, R.color.absents_red_back)
            Presence.COLOR_YELLOW -> ContextCompat.getColor(context, R.color.absents_yellow_back)
            Presence.COLOR_GREEN -> ContextCompat.getColor(context, R.color.absents_green_back)
            Presence.COLOR_BLUE -> ContextCompat.getColor(context, R.color.absents_blue_back)
            else -> ContextCompat.getColor(context, R.color.absents_grey_back)
        }
    }

    /**
     * Picks a shade by color name, then by saved. For example, color "red" with saved false gives
     * presence_absent_tmp, and with saved true gives presence_absent. Every branch that reads a
     * resource needs a non-null context, because context!! throws otherwise.
     */
    fun getFillColor(context: Context?): Int {
        return when (color) {
            null -> Color.BLUE
            "green" -> {
                if (!saved) {
                    ContextCompat.getColor(context!!, R.color.presence_present_tmp)
                } else {
                    ContextCompat.getColor(context!!, R.color.presence_present)
                }
            }
            "blue" -> {
                if (!saved) {
                    ContextCompat.getColor(context!!, R.color.presence_blue_tmp)
                } else {
                    ContextCompat.getColor(context!!, R.color.presence_blue)
                }
            }
            "red" -> {
                if (!saved) {
                    ContextCompat.getColor(context!!, R.color.presence_absent_tmp)
                } else {
                    ContextCompat.getColor(context!!, R.color.presence_absent)
                }
            }
            "yellow" -> {
                if (!saved) {
                    ContextCompat.getColor(context!!, R.color.presence_late_tmp)
                } else {
                    ContextCompat.getColor(context!!, R.color.presence_late)
                }
            }
            else -> {
                if (!saved) {
                    ContextCompat.getColor(context!!, R.color.grey_f1)
                } else {
                    ContextCompat.getColor(context!!, R.color.grey_cc)
                }
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are prefixed with a presence flag (0 = null, 1 = value follows)
        if (aliasID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(aliasID)
        }
        parcel.writeString(code)
        parcel.writeInt(codeID)
        parcel.writeString(color)
        parcel.writeString(icon)
        parcel.writeString(name)
        parcel.writeInt(if (isAlias) 1 else 0)
        parcel.writeString(motivation)
        parcel.writeInt(if (saved) 1 else 0)
        // The parent is written inline with the same flags, so a chain of parents nests to any
        // depth and is rebuilt by the recursive CREATOR call on read.
        if (parentCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parentCode.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CodeUiModel> = object : Parcelable.Creator<CodeUiModel> {
            override fun createFromParcel(parcel: Parcel): CodeUiModel {
                // Arguments are evaluated left to right, which keeps each read aligned with its
                // matching write in writeToParcel. The first readInt is the aliasID presence flag,
                // and only a nonzero flag triggers the second readInt.
                return CodeUiModel(
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readInt() != 0,
                        if (parcel.readInt() != 0) CREATOR.createFromParcel(parcel) else null,
                        parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<CodeUiModel?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val DIFF_CALLBACK: DiffUtil.ItemCallback<CodeUiModel> = object : DiffUtil.ItemCallback<CodeUiModel>() {
            override fun areContentsTheSame(
                    oldItem: CodeUiModel,
                    newItem: CodeUiModel
            ): Boolean = oldItem == newItem

            // codeID alone decides identity, so two entries with equal codeID but different
            // aliasID or isAlias count as the same row.
            override fun areItemsTheSame(
                    oldItem: CodeUiModel,
                    newItem: CodeUiModel
            ): Boolean = oldItem.codeID == newItem.codeID
        }
    }
}
