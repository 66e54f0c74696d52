/*
 * Models the three shapes an evaluation's details can take as a sealed hierarchy, so a `when` over
 * it covers each case; every case carries its ClassGroup.
 */
package be.garvevel.mobile.modules.results.data

sealed class EvaluationDetails {
    data class ProjectEvaluationDetails(
        val projectGoals: List<ProjectGoal>,
        val scales: List<EvaluationGraphic>,
        val `class`: ClassGroup
    ) : EvaluationDetails()

    data class NormalEvaluationDetails(
        val centralTendencies: List<CentralTendency>,
        val `class`: ClassGroup
    ) : EvaluationDetails()

    /**
     * Same shape as ProjectEvaluationDetails, but its scales are RubricsScale entries rather than
     * EvaluationGraphic values.
     */
    data class ProjectWithRubricsEvaluationDetails(
        val projectGoals: List<ProjectGoal>,
        val scales: List<RubricsScale>,
        val `class`: ClassGroup
    ) : EvaluationDetails()
}
