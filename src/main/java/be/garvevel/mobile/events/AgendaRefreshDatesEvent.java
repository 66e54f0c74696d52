/*
 * Wraps a collection of dates, stored by reference in one public field.
 */
package be.garvevel.mobile.events;

import java.util.Collection;
import java.util.Date;

public class AgendaRefreshDatesEvent {
    public Collection<Date> dates;

    public AgendaRefreshDatesEvent(Collection<Date> dates) {
        this.dates = dates;
    }
}
