/*
 * Receives a selected AgendaItem along with a caller-supplied force flag.
 */
package be.garvevel.mobile.callback;

import be.garvevel.mobile.model.agenda.AgendaItem;

public interface AgendaItemCallback
{
    void onItemSelected(AgendaItem item, boolean force);
}
