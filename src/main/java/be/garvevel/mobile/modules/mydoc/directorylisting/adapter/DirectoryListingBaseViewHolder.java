/*
 * Base view holder for directory listing rows, built on a multi-select swapping holder. Callers
 * set the listener, the current item and the multi-select flag directly on the public fields. The
 * folder type is fixed at construction, and each subclass names the view that takes clicks through
 * clickableView().
 */
package be.garvevel.mobile.modules.mydoc.directorylisting.adapter;

import android.view.View;

import be.garvevel.mobile.model.FolderType;
import be.garvevel.mobile.model.mydoc.DirectoryListingItem;
import be.garvevel.mobile.model.mydoc.MyDocActionType;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.bignerdranch.android.multiselector.SwappingHolder;

public abstract class DirectoryListingBaseViewHolder extends SwappingHolder {

    /**
     * Callbacks a row sends back to its host: refresh the toolbar, run an action on an item, or
     * report a tap on a non-user folder along with its type.
     */
    public interface Listener {
        void updateToolbar();

        void performAction(MyDocActionType actionType, DirectoryListingItem directoryListingItem);

        void onNonUserFolderTapped(FolderType folderType);
    }

    // Listener
    public Listener listener;
    public DirectoryListingItem directoryListingItem;
    public boolean isMultiSelectActive;
    public final FolderType folderType;

    /**
     * The shared MultiSelector goes to SwappingHolder, which keeps this row's selection state in
     * it.
     */
    public DirectoryListingBaseViewHolder(View itemView, MultiSelector multiSelector, FolderType folderType) {
        super(itemView, multiSelector);
        this.folderType = folderType;
    }

    public void setDirectoryListingItem(DirectoryListingItem directoryListingItem) {
        // Only stores the reference; no view is rebound here.
        this.directoryListingItem = directoryListingItem;
    }

    public abstract View clickableView();
}
