// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.Sdk;
import ly.img.android.pesdk.backend.decoder.ImageSource;

/** The colour option of the brush tool, shown in the brush colour. */
public class BrushColorOption extends BrushOption {

    public int color;

    public BrushColorOption(int id, int color) {
        super(id); this.color = color;
    }

    protected BrushColorOption(Parcel in) {
        super(in);
    }

    public static final Creator<BrushColorOption> CREATOR = new Creator<BrushColorOption>() {
        @Override
        public BrushColorOption createFromParcel(Parcel source) {
            return new BrushColorOption(source);
        }

        @Override
        public BrushColorOption[] newArray(int size) {
            return new BrushColorOption[size];
        }
    };
}
