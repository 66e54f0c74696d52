/*
 * Single callback that passes the tapped LVS item to its receiver.
 */
package be.garvevel.mobile.modules.lvs.listeners;

import be.garvevel.mobile.model.lvs.Item;

/**
 * Told when an LVS item is tapped in a list.
 */
public interface ItemListener {
    void onItemClicked(Item item);
}
