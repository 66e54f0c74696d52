/*
 * Holds a subtitle; unless given, paddings are 0 bottom and 16 top.
 */
package be.garvevel.mobile.modules.results.evaluation

data class SubtitleViewItem(
    val id: String,
    val title: String,
    val paddingBottom: Int = 0,
    val paddingTop: Int = 16
) : EvaluationAdapterItem(id)
