/*
 * Planner action that carries a single Mode value.
 */
package be.garvevel.mobile.modules.planner.data

import be.garvevel.mobile.model.planner.Mode

data class ModeUpdate(
    val mode: Mode
) : PlannerAction()
