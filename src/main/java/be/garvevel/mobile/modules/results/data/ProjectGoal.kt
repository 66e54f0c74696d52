/*
 * Parcelable pairing of a goal with its evaluation graphic and feedback entries.
 */
package be.garvevel.mobile.modules.results.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProjectGoal(val goal: Goal, val graphic: EvaluationGraphic, val feedback: List<EvaluationFeedback>) : Parcelable
