package be.garvevel.mobile.modules.planner.detail.edit.labels

import be.garvevel.mobile.modules.planner.data.PlatformLabel

/**
 * A platform label offered in the picker, and whether the element has it.
 */
data class PlatformLabelSelectionModel(val platformLabel: PlatformLabel, val isSelected: Boolean)
