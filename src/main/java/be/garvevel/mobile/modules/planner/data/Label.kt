/*
 * Sealed label variants share id, text, color, visibility and a PlannedLabel conversion.
 */
package be.garvevel.mobile.modules.planner.data

sealed class Label {
    abstract val id: String
    abstract val text: String
    abstract val color: String
    abstract val isVisible: Boolean
    abstract fun toPlannedLabel(): PlannedLabel
}
