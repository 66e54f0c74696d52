/*
 * Request payload of three plain strings: a name, an icon and a URL.
 */
package be.garvevel.mobile.modules.planner.data

data class AddWeblinkRequestBody(
    val name: String,
    val icon: String,
    val url: String
)
