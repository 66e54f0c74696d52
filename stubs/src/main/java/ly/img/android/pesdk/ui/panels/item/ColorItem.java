// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import androidx.annotation.NonNull;

import be.garvevel.mobile.R;
import ly.img.android.Sdk;
import ly.img.android.pesdk.backend.model.config.ColorAsset;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.viewholder.ColorViewHolder;

/** A colour of a colour list. */
public class ColorItem extends AbstractItem {
    protected ColorAsset data;

    public ColorItem(int nameRes, ColorAsset data) {
        super(Sdk.getResources().getString(nameRes), null);
        this.data = data;
    }

    protected ColorItem(Parcel in) {
        super(in);
        this.data = in.readParcelable(ColorAsset.class.getClassLoader());
    }

    public ColorAsset getData() {
        return data;
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_color;
    }

    @NonNull
    @Override
    public Class<? extends DataSourceListAdapter.DataSourceViewHolder> getViewHolderClass() {
        return ColorViewHolder.class;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }

    public static final Creator<ColorItem> CREATOR = new Creator<ColorItem>() {
        @Override
        public ColorItem createFromParcel(Parcel source) {
            return new ColorItem(source);
        }

        @Override
        public ColorItem[] newArray(int size) {
            return new ColorItem[size];
        }
    };
}
