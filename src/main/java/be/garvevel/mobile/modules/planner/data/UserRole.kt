/*
 * Immutable value holder for a user role's id, name, icon and sort fields, all strings.
 */
package be.garvevel.mobile.modules.planner.data

import androidx.annotation.Keep

@Keep
data class UserRole(val id: String, val name: String, val icon: String, val sort: String)
