/*
 * Holds two string forms of a name, one per word order.
 */
package be.garvevel.mobile.modules.planner.data

data class Name(
    val startingWithFirstName: String,
    val startingWithLastName: String
)
