/*
 * Loads an evaluation by id and, for project evaluations with or without rubrics, also fetches the
 * leerplan structures of its project goals, returning both together. getEvaluation calls the
 * results repository first, then getLeerplanStructures, which turns each goal into a GoalSelection
 * and asks the goal repository for the evaluation's date. Normal evaluations keep an empty list.
 */
package be.garvevel.mobile.modules.results.domain

import be.garvevel.mobile.modules.goal.GoalRepository
import be.garvevel.mobile.modules.goal.GoalSelection
import be.garvevel.mobile.modules.goal.LeerplanStructure
import be.garvevel.mobile.modules.results.data.Evaluation
import be.garvevel.mobile.modules.results.data.EvaluationDetails
import be.garvevel.mobile.modules.results.data.ProjectGoal
import be.garvevel.mobile.modules.results.data.ResultsRepository
import be.garvevel.mobile.ui.utils.FormatterDateTime
import javax.inject.Inject

class ResultsGetEvaluationUseCase
@Inject
constructor(
    val resultsRepository: ResultsRepository,
    val goalRepository: GoalRepository
) {

    suspend fun getEvaluation(id: String): EvaluationWithLeerplanStructures {
        val evaluation = resultsRepository.getEvaluation(id)

        val leerplanStructures = mutableListOf<LeerplanStructure>()
        // The details must already be loaded: a null value throws a NullPointerException here,
        // which reaches the caller's catch.
        when (val details = evaluation.details!!) {
            is EvaluationDetails.ProjectEvaluationDetails -> {
                val projectStructures = getLeerplanStructures(evaluation, details.projectGoals)
                leerplanStructures.addAll(projectStructures)
            }
            is EvaluationDetails.ProjectWithRubricsEvaluationDetails -> {
                val projectStructures = getLeerplanStructures(evaluation, details.projectGoals)
                leerplanStructures.addAll(projectStructures)
            }
            is EvaluationDetails.NormalEvaluationDetails -> {
                /* Nothing to show */
            }
        }

        return EvaluationWithLeerplanStructures(evaluation, leerplanStructures)
    }

    suspend fun getLeerplanStructures(
        evaluation: Evaluation,
        projectGoals: List<ProjectGoal>
    ): List<LeerplanStructure> {
        // The lookup date is the evaluation's own date-time, formatted with the numeric
        // day-month-year pattern.
        val dateYmd =
                with(FormatterDateTime) { evaluation.dateTimeObject.smscFormat("COMBO_NUMERIC_DATE_MONTH_YEAR") }
        val goalSelections =
                projectGoals.map { projectGoal ->
                    GoalSelection(projectGoal.goal.leerplanId, projectGoal.goal.goalId)
                }
        // Selections keep the order of projectGoals, and duplicate goals are passed on unchanged.
        return goalRepository.getLeerplanStructures("results", dateYmd, goalSelections)
    }
}
