// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.Sdk;
import ly.img.android.pesdk.backend.decoder.ImageSource;

/** An option with an on/off state. */
public class ToggleOption extends QuickOptionItem {

    public boolean toggled;

    public ToggleOption(int id, int nameRes, int iconRes, boolean toggled, int toggledId) {
        super(id, nameRes, ImageSource.create(iconRes));
        this.toggled = toggled;
    }

    public ToggleOption(int id, int nameRes, ImageSource source) {
        super(id, nameRes, source);
    }

    protected ToggleOption(Parcel in) {
        super(in);
    }

    public static final Creator<ToggleOption> CREATOR = new Creator<ToggleOption>() {
        @Override
        public ToggleOption createFromParcel(Parcel source) {
            return new ToggleOption(source);
        }

        @Override
        public ToggleOption[] newArray(int size) {
            return new ToggleOption[size];
        }
    };
}
