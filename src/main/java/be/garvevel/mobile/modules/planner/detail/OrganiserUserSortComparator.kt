/*
 * Orders organiser users by ascending sort value, compared with compareValues.
 */
package be.garvevel.mobile.modules.planner.detail

import be.garvevel.mobile.modules.planner.data.User

class OrganiserUserSortComparator : Comparator<User> {
    override fun compare(first: User, second: User): Int = compareValues(first.sort, second.sort)
}
