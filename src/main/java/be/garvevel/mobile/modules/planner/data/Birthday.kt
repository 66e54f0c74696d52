/*
 * Date parts kept as strings; the year is nullable, so it may be absent.
 */
package be.garvevel.mobile.modules.planner.data

data class Birthday(val day: String, val month: String, val year: String?)
