/*
 * Wraps one NewQuickSearchGroupsUsers value as its only field, newOrganisers.
 */
package be.garvevel.mobile.modules.planner.data

data class ChangeOrganisersRequestBody(
    val newOrganisers: NewQuickSearchGroupsUsers
)
