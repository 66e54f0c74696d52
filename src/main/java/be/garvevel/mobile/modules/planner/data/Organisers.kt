package be.garvevel.mobile.modules.planner.data

/**
 * Contains lists of users, groups and user roles acting as organisers.
 */
data class Organisers(
    val users: List<User>,
    val groups: List<Group>?,
    val userRoles: List<UserRole>?
) {
    /**
     * A null groups or userRoles list makes this false, so only non-null empty lists count as
     * empty.
     */
    fun isEmpty(): Boolean = (
            users.isEmpty() && groups?.isEmpty() == true && userRoles?.isEmpty() == true
            )
}
