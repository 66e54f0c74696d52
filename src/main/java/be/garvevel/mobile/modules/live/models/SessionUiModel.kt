/*
 * Turns a session from the API into a flat, parcelable model for the live screens. It lifts the
 * settings flags and owner fields to the top level and decides once whether the current user owns
 * the session. The model then formats its start date for display and derives a session type from
 * its source string. Its DiffUtil callback lets lists of sessions be updated by matching ids and
 * comparing fields.
 */
package be.garvevel.mobile.modules.live.models

import android.content.Context
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import be.garvevel.mobile.common.DateFormatters
import be.garvevel.mobile.model.live.SessionApiModel
import kotlinx.parcelize.Parcelize

/**
 * Ownership is plain equality of identifiers, so a null current identifier only counts as owner
 * when the owner identifier is null too.
 */
fun SessionApiModel.mapToUiModel(currentUserIdentifier: String?): SessionUiModel {
    return SessionUiModel(
        id = id,
        source = source,
        name = name,
        startDate = startDate,
        messageContent = messageContent,
        participantsCamOption = settings.participantsCamOption,
        participantsChatOption = settings.participantsChatOption,
        participantsMicOption = settings.participantsMicOption,
        ownerName = owner.name,
        ownerUserIdentifier = owner.userIdentifier,
        ownerUserPictureUrl = owner.userPictureUrl,
        ownerIsLoggedInUser = currentUserIdentifier == owner.userIdentifier
    )
}

/**
 * Parcelize lets the whole model travel in Intent extras and fragment arguments. As a data class,
 * its equals compares all twelve constructor fields but not the computed type.
 */
@Parcelize
data class SessionUiModel(
        val id: String,
        val source: String,
        val name: String,
        val startDate: String,
        val messageContent: String,
        val participantsCamOption: Boolean,
        val participantsChatOption: Boolean,
        val participantsMicOption: Boolean,
        val ownerName: String,
        val ownerUserIdentifier: String,
        val ownerUserPictureUrl: String,
        val ownerIsLoggedInUser: Boolean
) : Parcelable {
    fun formattedDate(context: Context): String {
        // When parsing yields null, the raw startDate string is returned unchanged instead of a
        // formatted date.
        return DateFormatters.yyyyMMddTHHmmssZ.parse(startDate)?.let {
            DateFormatters.EEEEdMMMMyyyyAtHHmm(context).format(it)
        } ?: startDate
    }

    val type: SessionType
        get() {
            // Matching is exact and case-sensitive, so only these two source values get a known
            // type and any other value maps to UNKNOWN.
            return when(source) {
                "application" -> SessionType.LIVE
                "parentContact" -> SessionType.PARENT_CONTACT
                else -> SessionType.UNKNOWN
            }
        }

    companion object {
        @JvmField
        val DIFF_CALLBACK: DiffUtil.ItemCallback<SessionUiModel> =
                object : DiffUtil.ItemCallback<SessionUiModel>() {
                    override fun areItemsTheSame(oldItem: SessionUiModel, newItem: SessionUiModel): Boolean {
                        // Identity is the id alone, so a session whose other fields changed is
                        // treated as the same row and updated in place.
                        return oldItem.id == newItem.id
                    }

                    override fun areContentsTheSame(oldItem: SessionUiModel, newItem: SessionUiModel): Boolean {
                        // NOTE: if you use equals and hashCode in your
                        // object, you can simply return
                        // oldItem == newItem
                        return oldItem == newItem
                    }
                }
    }
}
