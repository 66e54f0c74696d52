// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import be.garvevel.mobile.R;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.CropAspectAsset;
import ly.img.android.pesdk.linker.ConfigMap;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.viewholder.DefaultViewHolder;

/**
 * An entry of the crop tool's aspect list; its id names a CropAspectAsset of the AssetConfig. Without
 * a name of its own it is called after its aspect ratio ("1.78").
 */
public class CropAspectItem extends AbstractIdItem {
    public static final Creator<CropAspectItem> CREATOR = new Creator<CropAspectItem>() {
        public CropAspectItem createFromParcel(Parcel source) {
            return new CropAspectItem(source);
        }

        public CropAspectItem[] newArray(int size) {
            return new CropAspectItem[size];
        }
    };

    public CropAspectItem(String id) {
        super(id, (String) null);
    }

    public CropAspectItem(String id, int nameRes) {
        super(id, nameRes, null);
    }

    public CropAspectItem(String id, int nameRes, ImageSource thumbnailSource) {
        super(id, nameRes, thumbnailSource);
    }

    protected CropAspectItem(Parcel in) {
        super(in);
    }

    /** The asset this entry stands for, null when the AssetConfig has none by its id. */
    @Nullable
    public CropAspectAsset getData(ConfigMap<CropAspectAsset> assets) {
        return assets.get(getId());
    }

    /** The entry's own name, else its aspect as "x:y". */
    public String getName(ConfigMap<CropAspectAsset> assets) {
        if (name != null) return name;
        CropAspectAsset asset = getData(assets);
        if (asset == null || asset.isFreeCrop()) return "";
        return asset.getAspect().setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    public ImageSource getThumbnailSource() {
        return thumbnailSource;
    }

    @Override
    public boolean hasStaticThumbnail() {
        return thumbnailSource != null;
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_option;
    }

    @NonNull
    @Override
    public Class<? extends DataSourceListAdapter.DataSourceViewHolder> getViewHolderClass() {
        return DefaultViewHolder.class;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }
}
