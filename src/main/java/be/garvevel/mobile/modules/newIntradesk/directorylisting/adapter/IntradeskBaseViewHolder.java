/*
 * Base view holder for Intradesk listing rows, built on a multi-select swapping holder. It holds a
 * NewIntradeskItem, and its listener has only toolbar and action callbacks, with none for non-user
 * folders. Callers set the public fields directly, folderType is fixed at construction, and each
 * subclass supplies the clickable view.
 */
package be.garvevel.mobile.modules.newIntradesk.directorylisting.adapter;

import android.view.View;

import be.garvevel.mobile.model.FolderType;
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskActionType;
import be.garvevel.mobile.model.intradesk.newIntradesk.NewIntradeskItem;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.bignerdranch.android.multiselector.SwappingHolder;

public abstract class IntradeskBaseViewHolder extends SwappingHolder {

    public interface Listener {
        void updateToolbar();

        void performAction(IntradeskActionType actionType, NewIntradeskItem directoryListingItem);

    }
    public Listener listener;
    public NewIntradeskItem directoryListingItem;
    public boolean isMultiSelectActive;
    public final FolderType folderType;

    public IntradeskBaseViewHolder(View itemView, MultiSelector multiSelector, FolderType folderType) {
        super(itemView, multiSelector);
        this.folderType = folderType;
    }

    public void setDirectoryListingItem(NewIntradeskItem directoryListingItem) {
        // Only stores the reference; no view is updated here.
        this.directoryListingItem = directoryListingItem;
    }

    public abstract View clickableView();
}
