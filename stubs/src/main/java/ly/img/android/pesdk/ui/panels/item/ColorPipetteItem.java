// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.ui.panels.item;

import android.graphics.Color;
import android.os.Parcel;

import ly.img.android.pesdk.backend.model.config.ColorAsset;

/** The entry of a colour list that picks the colour from the image. */
public class ColorPipetteItem extends ColorItem {
    public ColorPipetteItem(int nameRes) {
        super(nameRes, new ColorAsset(Color.TRANSPARENT));
    }

    protected ColorPipetteItem(Parcel in) {
        super(in);
    }

    public static final Creator<ColorPipetteItem> CREATOR = new Creator<ColorPipetteItem>() {
        @Override
        public ColorPipetteItem createFromParcel(Parcel source) {
            return new ColorPipetteItem(source);
        }

        @Override
        public ColorPipetteItem[] newArray(int size) {
            return new ColorPipetteItem[size];
        }
    };
}
