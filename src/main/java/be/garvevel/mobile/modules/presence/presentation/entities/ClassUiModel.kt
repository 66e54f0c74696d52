/*
 * Holds one class entry for the presence screens so it can be passed through Android Parcels and
 * diffed in RecyclerView lists. writeToParcel and CREATOR must handle the same five fields in the
 * same order, with each boolean packed as the int 1 or 0.
 */
package be.garvevel.mobile.modules.presence.presentation.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil

data class ClassUiModel(
    val groupID: Int,
    val name: String,
    val userCanConfirm: Boolean,
    val userCanRecord: Boolean,
    val myClass: Boolean,
) : Parcelable {

    /**
     * Field order here is the wire format, and createFromParcel reads it back by position, so
     * adding or reordering a field means changing both sides together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(groupID)
        parcel.writeString(name)
        parcel.writeInt(if (userCanConfirm) 1 else 0)
        parcel.writeInt(if (userCanRecord) 1 else 0)
        parcel.writeInt(if (myClass) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClassUiModel> = object : Parcelable.Creator<ClassUiModel> {
            override fun createFromParcel(parcel: Parcel): ClassUiModel {
                return ClassUiModel(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<ClassUiModel?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val DIFF_CALLBACK: DiffUtil.ItemCallback<ClassUiModel> = object : DiffUtil.ItemCallback<ClassUiModel>() {
            override fun areContentsTheSame(
                    oldItem: ClassUiModel,
                    newItem: ClassUiModel
            ): Boolean = oldItem == newItem

            // Identity is groupID alone, so a class that keeps its groupID but changes name or
            // flags is updated in its own row instead of being removed and reinserted.
            override fun areItemsTheSame(
                    oldItem: ClassUiModel,
                    newItem: ClassUiModel
            ): Boolean = oldItem.groupID == newItem.groupID
        }
    }
}
