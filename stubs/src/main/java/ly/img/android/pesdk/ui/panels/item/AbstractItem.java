// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.ui.panels.item;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;

/** An entry of an editor list (tools, options, fonts, colours): a name and a thumbnail. */
public abstract class AbstractItem implements Parcelable {
    public String name;
    public ImageSource thumbnailSource;
    protected boolean isDirty = false;

    public AbstractItem() {
    }

    public AbstractItem(String name, ImageSource thumbnailSource) {
        this.name = name;
        this.thumbnailSource = thumbnailSource;
    }

    protected AbstractItem(Parcel in) {
        this.name = in.readString();
        this.thumbnailSource = in.readParcelable(ImageSource.class.getClassLoader());
    }

    public String getName() {
        return name;
    }

    public abstract int getLayout();

    @NonNull
    public abstract Class<? extends DataSourceListAdapter.DataSourceViewHolder> getViewHolderClass();

    public abstract boolean isSelectable();

    public boolean hasStaticThumbnail() {
        return true;
    }

    public int getThumbnailResId() {
        return thumbnailSource != null ? thumbnailSource.getResourceId() : 0;
    }

    public Bitmap getThumbnailBitmap() {
        return thumbnailSource != null ? thumbnailSource.getBitmap() : null;
    }

    public Bitmap getThumbnailBitmap(int height) {
        return getThumbnailBitmap();
    }

    public boolean isDirty() {
        return isDirty;
    }

    public void setDirtyFlag(boolean isDirty) {
        this.isDirty = isDirty;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeParcelable(thumbnailSource, flags);
    }
}
