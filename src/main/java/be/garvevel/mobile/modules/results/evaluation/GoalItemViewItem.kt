/*
 * A list row for one project goal, with its title and optional scale text, matched for diffing by
 * id.
 */
package be.garvevel.mobile.modules.results.evaluation

import be.garvevel.mobile.modules.results.data.ProjectGoal

data class GoalItemViewItem(
        val id: String,
        val title: String,
        val projectGoal: ProjectGoal,
        val scaleGoalText: String?
) : EvaluationAdapterItem(id)
