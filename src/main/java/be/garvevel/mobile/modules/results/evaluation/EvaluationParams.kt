/*
 * Parcelable arguments for opening an evaluation, carried from the intent to the fragment and
 * shown as a preview.
 */
package be.garvevel.mobile.modules.results.evaluation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EvaluationParams(
        val id: String,
        val name: String,
        val color: String,
        val date: String,
        val courseNames: String
) : Parcelable
