/*
 * Base for agenda list rows, each tagged with a type whose integer value can be mapped back to the
 * type through agendaItemTypeFrom.
 */
package be.garvevel.mobile.model.agenda

open class AgendaListItem(val agendaItemType: AgendaItemType) {
    enum class AgendaItemType(val value: Int) {
        HEADER(0),
        AGENDA_ITEM(1),
        FOOTER(2);

        companion object {
            /**
             * Only 0 and 2 map to their own types, so any other integer, such as 5 or -1, becomes
             * AGENDA_ITEM.
             */
            fun agendaItemTypeFrom(type: Int): AgendaItemType { when (type) {
                0 ->  return HEADER
                2 ->  return FOOTER
                else ->  return AGENDA_ITEM
                }
            }
        }
    }
}
