package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import androidx.annotation.NonNull;

import be.garvevel.mobile.R;

import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;
import ly.img.android.pesdk.ui.viewholder.FolderViewHolder;

/**
 * Item for a folder which is clickable and holds a list of items.
 *
 * @param <T> the item class inside this folder
 */
public class FolderItem<T extends AbstractIdItem> extends AbstractIdItem {
    /**
     * Flag which indicate that this item is currently expanded
     */
    public boolean isOpen = false;
    /**
     * The items inside this folder
     */
    public DataSourceIdItemList<T> itemList;

    /**
     * Get the number of Items inside this folderLayer
     *
     * @return the number of items, 0 if there is no item list
     */
    public int getFolderSize() {
        // A folder without a list counts as empty instead of throwing.
        if (itemList == null) { return 0; }
        return itemList.size();
    }


    @Override
    @NonNull
    public Class<? extends DataSourceListAdapter.DataSourceViewHolder> getViewHolderClass() {
        return FolderViewHolder.class;
    }


    public static final Creator<FolderItem> CREATOR = new Creator<FolderItem>() {
        @Override
        public FolderItem createFromParcel(Parcel source) {
            return new FolderItem(source);
        }

        @Override
        public FolderItem[] newArray(int size) {
            return new FolderItem[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeParcelable(this.thumbnailSource, flags);
        dest.writeString(this.id);
        // The list goes through writeList, so each contained item must itself be writable into a
        // parcel.
        dest.writeList(this.itemList);
    }

    public FolderItem(Parcel in) {
        super(in);
        // Reads the list after super(in) has consumed name, thumbnail and id, using the
        // AbstractIdItem class loader to rebuild the contained items.
        this.itemList = DataSourceIdItemList.createTypedDataSourceIdItemList(in, AbstractIdItem.class.getClassLoader());
    }


    @Override
    public boolean isSelectable() {
        return true;
    }


    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_folder;
    }
}
