// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.Sdk;
import ly.img.android.pesdk.backend.decoder.ImageSource;

/** An option of a quick option bar. */
public class QuickOptionItem extends OptionItem {

    public QuickOptionItem(int id, String name, ImageSource source) {
        super(id, name, source);
    }

    public QuickOptionItem(int id) {
        super(id);
    }

    public QuickOptionItem(int id, int nameRes, ImageSource source) {
        super(id, nameRes, source);
    }

    protected QuickOptionItem(Parcel in) {
        super(in);
    }

    public static final Creator<QuickOptionItem> CREATOR = new Creator<QuickOptionItem>() {
        @Override
        public QuickOptionItem createFromParcel(Parcel source) {
            return new QuickOptionItem(source);
        }

        @Override
        public QuickOptionItem[] newArray(int size) {
            return new QuickOptionItem[size];
        }
    };
}
