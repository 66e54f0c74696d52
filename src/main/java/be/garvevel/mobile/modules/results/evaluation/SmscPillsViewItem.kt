/*
 * Groups a list of SmscPillModel values under one item id.
 */
package be.garvevel.mobile.modules.results.evaluation

import be.garvevel.mobile.ui.component.SmscPillModel

data class SmscPillsViewItem(
    val id: String,
    val pills: List<SmscPillModel>
) : EvaluationAdapterItem(id)
