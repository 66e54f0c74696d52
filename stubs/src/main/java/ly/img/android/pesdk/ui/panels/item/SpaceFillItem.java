// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.Sdk;
import ly.img.android.pesdk.backend.decoder.ImageSource;

/** A gap of an option bar that takes the free space by weight. */
public class SpaceFillItem extends QuickOptionItem {

    public int weight;

    public SpaceFillItem(int weight) {
        super(-1); this.weight = weight;
    }

    protected SpaceFillItem(Parcel in) {
        super(in);
    }

    public static final Creator<SpaceFillItem> CREATOR = new Creator<SpaceFillItem>() {
        @Override
        public SpaceFillItem createFromParcel(Parcel source) {
            return new SpaceFillItem(source);
        }

        @Override
        public SpaceFillItem[] newArray(int size) {
            return new SpaceFillItem[size];
        }
    };
}
