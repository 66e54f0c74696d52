/*
 * Represents a tool entry in a list: a string id, a name resource and an optional icon, shown with
 * the default view holder and the tool layout. It is not selectable. It parcels name, thumbnail
 * source and id, and its Parcel constructor passes the parcel to the superclass to restore them.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import be.garvevel.mobile.R;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.viewholder.DefaultViewHolder;

/**
 * An item that represents a tool.
 */
public class ToolItem extends AbstractIdItem {

    /**
     * Create a ToolItem with the specified value
     *
     * @param id                The id of this tool
     * @param nameResource      The name resource for this item
     * @param thumbnailResource The item icon resource
     */
    public ToolItem(@NonNull String id, @StringRes int nameResource, @Nullable ImageSource thumbnailResource) {
        super(id, nameResource, thumbnailResource);
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_tool;
    }

    @NonNull
    @Override
    public Class<? extends DataSourceListAdapter.DataSourceViewHolder> getViewHolderClass() {
        return DefaultViewHolder.class;
    }

    @Override
    public boolean isSelectable() {
        // Unlike OptionItem and FontItem, which return true here, tool entries are never
        // selectable.
        return false;
    }


    public static final Creator<ToolItem> CREATOR = new Creator<ToolItem>() {
        @Override
        public ToolItem createFromParcel(Parcel source) {
            return new ToolItem(source);
        }

        @Override
        public ToolItem[] newArray(int size) {
            return new ToolItem[size];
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
        // The id goes last, after name and thumbnail source, the same order used by the other id
        // items in this package such as FontItem.
        dest.writeString(this.id);
    }

    public ToolItem(Parcel in) {
        super(in);
    }
}
