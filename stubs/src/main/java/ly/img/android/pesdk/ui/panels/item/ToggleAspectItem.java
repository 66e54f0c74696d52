// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ly.img.android.pesdk.backend.model.config.CropAspectAsset;
import ly.img.android.pesdk.linker.ConfigMap;

/** One slot of the aspect list holding several aspects (16:9 and 9:16); a tap on it switches between them. */
public class ToggleAspectItem extends CropAspectItem {
    public static final Creator<ToggleAspectItem> CREATOR = new Creator<ToggleAspectItem>() {
        public ToggleAspectItem createFromParcel(Parcel source) {
            return new ToggleAspectItem(source);
        }

        public ToggleAspectItem[] newArray(int size) {
            return new ToggleAspectItem[size];
        }
    };

    public final List<CropAspectItem> items;
    public int currentIndex = 0;

    public ToggleAspectItem(CropAspectItem... items) {
        super(items[0].getId());
        this.items = new ArrayList<>(Arrays.asList(items));
    }

    protected ToggleAspectItem(Parcel in) {
        super(in);
        items = new ArrayList<>();
        in.readTypedList(items, CropAspectItem.CREATOR);
        currentIndex = in.readInt();
    }

    /** The aspect shown now. */
    public CropAspectItem getCurrentItem() {
        return items.get(currentIndex);
    }

    @Override
    public String getId() {
        return getCurrentItem().getId();
    }

    @Nullable
    @Override
    public CropAspectAsset getData(ConfigMap<CropAspectAsset> assets) {
        return getCurrentItem().getData(assets);
    }

    @Override
    public String getName(ConfigMap<CropAspectAsset> assets) {
        return getCurrentItem().getName(assets);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(items);
        dest.writeInt(currentIndex);
    }
}
