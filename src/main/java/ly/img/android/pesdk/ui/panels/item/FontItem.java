/*
 * Describes one selectable font entry in a list: a font id plus a display name, drawn with a font
 * view holder and layout. Equality and hash use only the id and the exact runtime class, and a
 * dirty flag can be set and read back. Parcelling writes name, thumbnail source and id in that
 * order, and the Parcel constructor hands the parcel to the superclass to read.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import androidx.annotation.NonNull;

import be.garvevel.mobile.R;

import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.viewholder.FontViewHolder;

/**
 * Item to select a font.
 */
public class FontItem extends AbstractIdItem {

    /**
     * Create a font item with a FontID
     *
     * @param fontID the font id
     * @param name   the name of this item
     */
    public FontItem(@NonNull String fontID, @NonNull String name) {
        super(fontID, name);
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public boolean isDirty() {
        return isDirty;
    }

    @Override
    public void setDirtyFlag(boolean isDirty) {
        this.isDirty = isDirty;
    }

    @NonNull
    @Override
    public Class<? extends DataSourceListAdapter.DataSourceViewHolder> getViewHolderClass() {
        return FontViewHolder.class;
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_font;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which matches equals, where two null ids count as equal.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        // Comparing getClass rather than using instanceof means a FontPreviewItem never equals a
        // FontItem, even when both have the same id.
        if (o == null || getClass() != o.getClass()) { return false; }

        FontItem fontItem = (FontItem) o;

        return id != null ? id.equals(fontItem.id) : fontItem.id == null;
    }


    public static final Creator<FontItem> CREATOR = new Creator<FontItem>() {
        @Override
        public FontItem createFromParcel(Parcel source) {
            return new FontItem(source);
        }

        @Override
        public FontItem[] newArray(int size) {
            return new FontItem[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeParcelable(this.thumbnailSource, flags);
        dest.writeString(this.id);
    }

    public FontItem(Parcel in) {
        super(in);
    }

}
