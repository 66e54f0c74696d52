/*
 * A list row that holds heading text and carries the HEADER item type.
 */
package be.garvevel.mobile.model.agenda

data class AgendaItemHeader(
        val headerText: String) : AgendaListItem(AgendaItemType.HEADER)
