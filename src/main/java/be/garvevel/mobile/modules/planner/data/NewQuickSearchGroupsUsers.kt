/*
 * Three string lists holding users, groups and user roles.
 */
package be.garvevel.mobile.modules.planner.data

data class NewQuickSearchGroupsUsers(
    val users: List<String>,
    val groups: List<String>,
    val userRoles: List<String>
)
