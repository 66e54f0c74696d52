/*
 * A single goal row for the detail list, holding a prefix, title, icon, three token lists, a
 * deprecation flag and a divider flag.
 */
package be.garvevel.mobile.modules.planner.detail

data class GoalViewItem(
    val prefix: String,
    val title: String,
    val icon: Icon,
    val tokensTitle: String?,
    val tokens: List<TokenViewItem>,
    val schoolLabelTokens: List<TokenViewItem>,
    val teacherTokens: List<TokenViewItem>,
    val isDeprecated: Boolean,
    val showDivider: Boolean
) : PlannedElementDetailView()
