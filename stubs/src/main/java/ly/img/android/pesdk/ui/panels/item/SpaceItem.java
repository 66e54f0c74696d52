// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.Sdk;
import ly.img.android.pesdk.backend.decoder.ImageSource;

/** A fixed gap of an option bar. */
public class SpaceItem extends QuickOptionItem {

    public static final int DEFAULT_SPACE_ITEM_SIZE_IN_DP = 48;
    public int sizeInDp;

    public SpaceItem(int sizeInDp) {
        super(-1); this.sizeInDp = sizeInDp;
    }

    protected SpaceItem(Parcel in) {
        super(in);
    }

    public static final Creator<SpaceItem> CREATOR = new Creator<SpaceItem>() {
        @Override
        public SpaceItem createFromParcel(Parcel source) {
            return new SpaceItem(source);
        }

        @Override
        public SpaceItem[] newArray(int size) {
            return new SpaceItem[size];
        }
    };
}
