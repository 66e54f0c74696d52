package be.garvevel.mobile.modules.results.data

/**
 * The text a rubrics scale gives for one goal of the evaluation, found by the goal's id.
 */
data class RubricsScaleGoal(val id: String, val text: String)
