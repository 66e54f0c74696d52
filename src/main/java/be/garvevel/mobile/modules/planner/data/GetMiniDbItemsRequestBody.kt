/*
 * Wraps a list of MiniDbItem values in one object, under the field miniDBItems.
 */
package be.garvevel.mobile.modules.planner.data

data class GetMiniDbItemsRequestBody(
    val miniDBItems: List<MiniDbItem>
)
