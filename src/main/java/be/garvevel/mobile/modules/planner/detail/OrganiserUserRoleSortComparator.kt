/*
 * Orders organiser user roles by ascending sort value, compared with compareValues.
 */
package be.garvevel.mobile.modules.planner.detail

import be.garvevel.mobile.modules.planner.data.UserRole

class OrganiserUserRoleSortComparator : Comparator<UserRole> {
    override fun compare(first: UserRole, second: UserRole): Int = compareValues(first.sort, second.sort)
}
