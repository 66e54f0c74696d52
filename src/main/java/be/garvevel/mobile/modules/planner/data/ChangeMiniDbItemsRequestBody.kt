/*
 * Wraps a list of MiniDbItemIdentifier values in the newMiniDBItems field.
 */
package be.garvevel.mobile.modules.planner.data

data class ChangeMiniDbItemsRequestBody(
    val newMiniDBItems: List<MiniDbItemIdentifier>
)
