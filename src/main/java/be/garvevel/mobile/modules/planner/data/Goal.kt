/*
 * Holds one goal as three strings: type, id and leerplanId.
 */
package be.garvevel.mobile.modules.planner.data

data class Goal(val type : String, val id: String, val leerplanId: String)
