/*
 * Holds one pupil's presence state for the UI: a saved code plus a draft code that can be
 * replaced. The model can be put into a Bundle as a Parcelable, and a ListAdapter can diff lists
 * of it through DIFF_CALLBACK.
 */
package be.garvevel.mobile.modules.presence.presentation.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil

data class PupilUiModel(
    val userID: Int,
    val name: String,
    val nameBIN: String,
    val code: CodeUiModel,
    val avatarUrl: String,
    var draftCode: CodeUiModel
) : Parcelable {

    /**
     * Field order here must match the read order in createFromParcel. Both codes are written
     * inline through their own writeToParcel rather than writeParcelable, so the reader calls
     * CodeUiModel.CREATOR directly at the matching spots.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(userID)
        parcel.writeString(name)
        parcel.writeString(nameBIN)
        code.writeToParcel(parcel, flags)
        parcel.writeString(avatarUrl)
        draftCode.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PupilUiModel> = object : Parcelable.Creator<PupilUiModel> {
            override fun createFromParcel(parcel: Parcel): PupilUiModel {
                // The String fields are non-null and are always written, so each readString finds
                // a value; a parcel written any other way could make the !! throw.
                return PupilUiModel(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    CodeUiModel.CREATOR.createFromParcel(parcel),
                    parcel.readString()!!,
                    CodeUiModel.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<PupilUiModel?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Rows are matched by userID, so a pupil whose draft changes keeps its row and is rebound.
         * Contents use data-class equality, which covers draftCode because it is a constructor
         * property.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<PupilUiModel> =
            object : DiffUtil.ItemCallback<PupilUiModel>() {
                override fun areItemsTheSame(
                    oldItem: PupilUiModel,
                    newItem: PupilUiModel
                ): Boolean {
                    return oldItem.userID == newItem.userID
                }

                override fun areContentsTheSame(
                    oldItem: PupilUiModel,
                    newItem: PupilUiModel
                ): Boolean {
                    return oldItem == newItem
                }
            }
    }
}
