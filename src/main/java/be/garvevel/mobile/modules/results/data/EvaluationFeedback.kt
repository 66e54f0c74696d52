/*
 * Pairs a feedback text with its ApiUser author, parcelable for Android components.
 */
package be.garvevel.mobile.modules.results.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EvaluationFeedback(
    val user: ApiUser,
    val text: String,
) : Parcelable
