/*
 * Carries everything the project-goal screen needs across the intent and the fragment arguments,
 * and flattens it to a Parcel by hand. Nested parcelables are written without null markers or type
 * tags, so createFromParcel has to read the fields in exactly the order writeToParcel wrote them.
 * The scales are stored as a count followed by that many SelectableScale entries.
 */
package be.garvevel.mobile.modules.results.projectgoal

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import be.garvevel.mobile.modules.results.data.ProjectGoal
import be.garvevel.mobile.modules.results.evaluation.EvaluationParams

data class ProjectGoalParams(
    val evaluation: EvaluationParams,
    val title: String,
    val projectGoal: ProjectGoal,
    val scales: List<SelectableScale>
) : Parcelable {

    /**
     * The write order is evaluation, title, projectGoal, scale count, then each scale. Changing
     * this order without mirroring it in createFromParcel would corrupt every read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        evaluation.writeToParcel(out, flags)
        out.writeString(title)
        projectGoal.writeToParcel(out, flags)
        // The count tells the reader how many entries follow. For example, 2 scales are written as
        // 2 followed by two SelectableScale records.
        out.writeInt(scales.size)
        for (scale in scales) {
            scale.writeToParcel(out, flags)
        }
    }

    override fun describeContents() = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android's Parcel
     * machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<ProjectGoalParams> {
        override fun createFromParcel(source: Parcel): ProjectGoalParams {
            return ProjectGoalParams(
                evaluation = parcelableCreator<EvaluationParams>().createFromParcel(source),
                title = source.readString()!!,
                projectGoal = parcelableCreator<ProjectGoal>().createFromParcel(source),
                scales = source.readInt().let { size ->
                    ArrayList<SelectableScale>(size).apply {
                        // Reads exactly the written count. A count of 0 yields an empty list.
                        for (i in 0 until size) {
                            add(SelectableScale.CREATOR.createFromParcel(source))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ProjectGoalParams?> = arrayOfNulls(size)
    }
}
