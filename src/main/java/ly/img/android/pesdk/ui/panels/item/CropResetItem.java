package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import be.garvevel.mobile.R;

import ly.img.android.pesdk.backend.decoder.ImageSource;

/**
 * This is a data source item which is shown in the ratio picker mode at the crop tool.
 */
public class CropResetItem extends CropAspectItem {
    /**
     * Restores reset items through the parcel constructor, which reads the fields in the order
     * writeToParcel writes them.
     */
    public static final Creator<CropResetItem> CREATOR = new Creator<CropResetItem>() {
        public CropResetItem createFromParcel(Parcel source) {return new CropResetItem(source);}

        public CropResetItem[] newArray(int size) {return new CropResetItem[size];}
    };

    /**
     * Creates a new instance of this class.
     */
    public CropResetItem() {
        // The fixed id "imgly_crop_reset" marks this item, so every reset item carries the same
        // id, name and icon.
        super("imgly_crop_reset", R.string.pesdk_transform_button_resetCrop, ImageSource.create(R.drawable.imgly_icon_reset));
    }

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

    public CropResetItem(Parcel in) {
        super(in);
    }
}
