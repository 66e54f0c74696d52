/*
 * Rubric scale level that can label itself with a chosen goal's text.
 */
package be.garvevel.mobile.modules.results.data

data class RubricsScale(val id: String, val color: String, val name: String, val goals: List<RubricsScaleGoal>) {
    fun getNameWithGoalText(goalId: String): String {
        val goal = goals.find { it.id == goalId }
        // A goalId with no match gives just the name; a match gives "name: text".
        return if (goal == null) name else "$name: ${goal.text}"
    }
}
