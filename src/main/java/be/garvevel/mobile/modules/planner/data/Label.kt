package be.garvevel.mobile.modules.planner.data

/**
 * Sealed, so every Label subtype is declared in this file's module.
 */
sealed class Label {
    abstract fun getId(): String
    abstract fun getText(): String
    abstract fun getColor(): String
    abstract fun isVisible(): Boolean
    abstract fun toPlannedLabel(): PlannedLabel
}
