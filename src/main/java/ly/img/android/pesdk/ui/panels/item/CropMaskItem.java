/*
 * Reuses the crop aspect item's data and parcel handling but shows it as a mask choice, by
 * swapping in its own view holder class and list layout.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import androidx.annotation.NonNull;

import be.garvevel.mobile.R;

import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.viewholder.CropMaskViewHolder;

/**
 * This is a data source item for the mask picker mode at the crop tool
 */
public class CropMaskItem extends CropAspectItem {
    public static final Creator<CropMaskItem> CREATOR = new Creator<CropMaskItem>() {
        public CropMaskItem createFromParcel(Parcel source) {return new CropMaskItem(source);}

        public CropMaskItem[] newArray(int size) {return new CropMaskItem[size];}
    };

    /**
     * The sole constructor takes a Parcel, so outside subclasses an instance comes only from
     * CREATOR unpacking one.
     */
    public CropMaskItem(Parcel source) {
        super(source);
    }

    @Override
    @NonNull
    public Class<? extends DataSourceListAdapter.DataSourceViewHolder> getViewHolderClass() {
        return CropMaskViewHolder.class;
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_crop_mask;
    }
}
