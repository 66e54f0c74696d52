/*
 * A list row that holds footer text and carries the FOOTER item type.
 */
package be.garvevel.mobile.model.agenda

data class AgendaItemFooter(
        val text: String
) : AgendaListItem(AgendaItemType.FOOTER)
