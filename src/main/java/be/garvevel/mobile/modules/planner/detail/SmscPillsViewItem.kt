/*
 * A detail list entry that wraps a list of SmscPillModel pills.
 */
package be.garvevel.mobile.modules.planner.detail

import be.garvevel.mobile.ui.component.SmscPillModel

data class SmscPillsViewItem(val pills: List<SmscPillModel>) : PlannedElementDetailView()
