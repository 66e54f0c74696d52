/*
 * Variant of the font item that renders as a larger preview row. It keeps the parent's id-based
 * equality, selectability and parcel layout, and only swaps the view holder and list layout. The
 * constructor stores the font family as the id and the preview label as the name.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import androidx.annotation.NonNull;

import be.garvevel.mobile.R;

import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.viewholder.FontPreviewViewHolder;

/**
 * Item for the {@link ly.img.android.pesdk.ui.viewholder.FontPreviewViewHolder}
 */
public class FontPreviewItem extends FontItem {
    /**
     * Create a instance of this class
     *
     * @param id           font family of this item
     * @param previewLabel preview label of this item
     */
    public FontPreviewItem(@NonNull String id, @NonNull String previewLabel) {
        super(id, previewLabel);
    }


    @NonNull
    @Override
    public Class<? extends DataSourceListAdapter.DataSourceViewHolder> getViewHolderClass() {
        return FontPreviewViewHolder.class;
    }


    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_font_big;
    }


    /**
     * Returns FontPreviewItem rather than FontItem, so the subclass type and its large layout
     * survive a parcel round trip.
     */
    public static final Creator<FontPreviewItem> CREATOR = new Creator<FontPreviewItem>() {
        @Override
        public FontPreviewItem createFromParcel(Parcel source) {
            return new FontPreviewItem(source);
        }

        @Override
        public FontPreviewItem[] newArray(int size) {
            return new FontPreviewItem[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same field order as FontItem.writeToParcel, because the Parcel constructor passes
        // straight to FontItem's; reordering here would break that read.
        dest.writeString(this.name);
        dest.writeParcelable(this.thumbnailSource, flags);
        dest.writeString(this.id);
    }

    public FontPreviewItem(Parcel in) {
        super(in);
    }

}
