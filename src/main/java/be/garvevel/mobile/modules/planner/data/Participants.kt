/*
 * Holds participant users, groups and roles; isEmpty is false whenever groups or userRoles is
 * null.
 */
package be.garvevel.mobile.modules.planner.data

data class Participants(
    val users: List<User>,
    val groups: List<Group>?,
    val userRoles: List<UserRole>?
) {
    fun isEmpty(): Boolean = (
            users.isEmpty() && groups?.isEmpty() == true && userRoles?.isEmpty() == true
            )
}
