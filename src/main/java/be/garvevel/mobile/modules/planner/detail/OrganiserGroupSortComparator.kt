/*
 * Orders organiser groups by ascending sort value, compared with compareValues.
 */
package be.garvevel.mobile.modules.planner.detail

import be.garvevel.mobile.modules.planner.data.Group

class OrganiserGroupSortComparator : Comparator<Group> {
    override fun compare(first: Group, second: Group): Int = compareValues(first.sort, second.sort)
}
