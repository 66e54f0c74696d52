/*
 * Holds a group's id, name, icon and sort value, all as strings.
 */
package be.garvevel.mobile.modules.planner.data

data class Group(val id : String, val name : String, val icon : String, val sort: String)
