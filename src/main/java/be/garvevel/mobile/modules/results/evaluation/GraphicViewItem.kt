/*
 * Pairs one evaluation graphic with its central tendencies as one item, passing id up to
 * EvaluationAdapterItem.
 */
package be.garvevel.mobile.modules.results.evaluation

import be.garvevel.mobile.modules.results.data.CentralTendency
import be.garvevel.mobile.modules.results.data.EvaluationGraphic

data class GraphicViewItem(
    val id: String,
    val graphic: EvaluationGraphic,
    val centralTendencies: List<CentralTendency>
) : EvaluationAdapterItem(id)
