/*
 * A list row that holds one feedback entry, matched for diffing by id.
 */
package be.garvevel.mobile.modules.results.evaluation

import be.garvevel.mobile.modules.results.data.EvaluationFeedback

data class FeedbackViewItem(
        val id: String,
        val feedback: EvaluationFeedback
) : EvaluationAdapterItem(id)
