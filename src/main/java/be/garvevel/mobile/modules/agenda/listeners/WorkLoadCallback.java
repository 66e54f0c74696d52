/*
 * Reports an agenda item selection with its date, a types array and a remove flag.
 */
package be.garvevel.mobile.modules.agenda.listeners;

import be.garvevel.mobile.model.agenda.AgendaItem;

import java.util.Date;

public interface WorkLoadCallback {
    public void onItemSelected(long[] types, AgendaItem item, Date date, boolean isRemove);
}
