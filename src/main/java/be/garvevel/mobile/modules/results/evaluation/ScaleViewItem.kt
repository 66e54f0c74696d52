/*
 * Wraps a graphic as a scale entry, with flags for selection and divider.
 */
package be.garvevel.mobile.modules.results.evaluation

import be.garvevel.mobile.modules.results.data.EvaluationGraphic

data class ScaleViewItem(
    val id: String,
    val scale: EvaluationGraphic,
    val selected: Boolean,
    val showDivider: Boolean
) : EvaluationAdapterItem(id)
