package be.garvevel.mobile.modules.courses.uploadzone.helpers;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.model.courses.Item;

import java.util.List;

/**
 * Single enum instance holding the upload zone's current folder, mirrored to shared preferences so
 * it survives process death.
 */
public enum DataHelper {
    INSTANCE;

    private Item currentFolderItem;

    public Item getCurrentFolderItem() {

        // The in-memory field is lost when the process dies, so a null here triggers a reload of
        // the last folder saved to shared preferences.
        if (currentFolderItem == null) {
            //re-retrieve Item from SharedPref
            String savedJsonItem = Application.getInstance().appComponent.sharedPreferencesManager().getProcessDeathUploadzoneItem();
            currentFolderItem = Application.getInstance().appComponent.gson().fromJson(savedJsonItem, Item.class);
        }
        return currentFolderItem;
    }

    public void setCurrentFolderItem(Item currentFolderItem) {

        // The identity check skips re-serializing when the same instance is set again; a different
        // but equal item is still written.
        if (this.currentFolderItem != currentFolderItem) {
            //save Item to SharedPref
            String jsonItem = Application.getInstance().appComponent.gson().toJson(currentFolderItem);
            Application.getInstance().appComponent.sharedPreferencesManager().setProcessDeathUploadzoneItem(jsonItem);
        }
        this.currentFolderItem = currentFolderItem;
    }

    /**
     * Forgets the current folder in memory, so the next folder opened is stored again even when
     * it is the same instance.
     */
    public void closeFolder() {
        currentFolderItem = null;
    }

    /**
     * Makes folder the current one. With refresh, its fresh copy from content (the same id, as
     * just loaded from the server) is taken when present.
     */
    public void openFolder(Item folder, boolean refresh, List<Item> content) {
        Item opened = folder;
        if (refresh && content != null) {
            for (Item item : content) {
                if (item.getId() != null && item.getId().equals(folder.getId())) {
                    opened = item;
                    break;
                }
            }
        }
        setCurrentFolderItem(opened);
    }
}
