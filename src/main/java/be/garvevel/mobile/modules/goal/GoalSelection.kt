package be.garvevel.mobile.modules.goal

/**
 * Een gekozen doel ([goalId]) binnen een leerplan ([leerplanId]).
 */
data class GoalSelection(
    val leerplanId: String,
    val goalId: String
)
