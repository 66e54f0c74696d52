// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.Sdk;
import ly.img.android.pesdk.backend.decoder.ImageSource;

/** An option of the brush tool. */
public class BrushOption extends QuickOptionItem {

    public BrushOption(int id) {
        super(id);
    }

    public BrushOption(int id, int nameRes, ImageSource source) {
        super(id, nameRes, source);
    }

    protected BrushOption(Parcel in) {
        super(in);
    }

    public static final Creator<BrushOption> CREATOR = new Creator<BrushOption>() {
        @Override
        public BrushOption createFromParcel(Parcel source) {
            return new BrushOption(source);
        }

        @Override
        public BrushOption[] newArray(int size) {
            return new BrushOption[size];
        }
    };
}
