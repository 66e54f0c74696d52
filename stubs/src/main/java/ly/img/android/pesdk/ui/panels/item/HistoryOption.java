// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.Sdk;
import ly.img.android.pesdk.backend.decoder.ImageSource;

/** The undo or redo button of an option bar. */
public class HistoryOption extends QuickOptionItem {

    public boolean enabled;

    public HistoryOption(int id, int iconRes, boolean enabled) {
        super(id, null, ImageSource.create(iconRes)); this.enabled = enabled;
    }

    protected HistoryOption(Parcel in) {
        super(in);
    }

    public static final Creator<HistoryOption> CREATOR = new Creator<HistoryOption>() {
        @Override
        public HistoryOption createFromParcel(Parcel source) {
            return new HistoryOption(source);
        }

        @Override
        public HistoryOption[] newArray(int size) {
            return new HistoryOption[size];
        }
    };
}
