/*
 * Carries a list of agenda items; the constructor stores only the list, by reference, in its one
 * public field.
 */
package be.garvevel.mobile.events;

import be.garvevel.mobile.model.agenda.AgendaItem;

import java.util.Date;
import java.util.List;

public class AgendaRefreshDayEvent {
    public List<AgendaItem> agendaItems;

    public AgendaRefreshDayEvent(Date date, List<AgendaItem> agendaItems) {
        this.agendaItems = agendaItems;
    }
}
