package be.garvevel.mobile.modules.planner.detail.edit.labels

import be.garvevel.mobile.modules.planner.data.UserLabel

/**
 * One of the user's own labels offered in the picker, and whether the element has it.
 */
data class UserLabelSelectionModel(val userLabel: UserLabel, val isSelected: Boolean)
