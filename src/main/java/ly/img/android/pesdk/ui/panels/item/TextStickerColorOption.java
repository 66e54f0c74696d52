/*
 * Color option for a text sticker whose thumbnail is recolored from the color field rather than
 * loaded from a fixed image. The id chooses which background and fill icon pair builds the
 * ColorFillSource, and each thumbnail request tints that pair with the current color. Updating
 * color therefore changes the next thumbnail. It reports no static thumbnail and no thumbnail
 * resource, and it parcels the color and fill source after the parent's name, thumbnail and id.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import be.garvevel.mobile.R;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.utils.ColorFillSource;

/**
 * A option for chance text color
 */
public class TextStickerColorOption extends TextStickerOption {
    /**
     * The currently color of this option
     */
    public int color;
    /**
     * The filling color source
     */
    public ColorFillSource colorFillSource;

    /**
     * Create an instance of this class
     *
     * @param id     OptionItem.KEY from {@link TextStickerOption}.
     * @param _color the current color of this option
     */
    public TextStickerColorOption(int id, int _color) {
        super(id);
        this.color = _color;
        // Only ids 3 (text color) and 4 (background color) set colorFillSource; these match the
        // names TextStickerOption.getNameRes gives for those keys.
        switch (id) {
            // text color
            case 3:
                colorFillSource = new ColorFillSource(
                    ImageSource.create(R.drawable.imgly_icon_option_text_color_bg),
                    ImageSource.create(R.drawable.imgly_icon_option_text_color_fill)
                );
                break;
            // background color
            case 4:
                colorFillSource = new ColorFillSource(
                    ImageSource.create(R.drawable.imgly_icon_option_text_background_color_bg),
                    ImageSource.create(R.drawable.imgly_icon_option_text_background_color_fill)
                );
                break;
        }
    }

    @Override
    public boolean hasStaticThumbnail() {
        // Returns false because the bitmap is derived from color at request time.
        return false;
    }

    @Override
    public int getThumbnailResId() {
        return 0;
    }

    @Nullable
    @Override
    public Bitmap getThumbnailBitmap() {
        // Delegates to the height variant, which does not use the height.
        return getThumbnailBitmap(0);
    }

    @Override
    public Bitmap getThumbnailBitmap(int height) {
        // Each call asks the fill source for a bitmap tinted with the current color.
        return colorFillSource.getColoredBitmap(color);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TextStickerColorOption> CREATOR = new Parcelable.Creator<TextStickerColorOption>() {
        @Override
        public TextStickerColorOption createFromParcel(Parcel source) {
            return new TextStickerColorOption(source);
        }

        @Override
        public TextStickerColorOption[] newArray(int size) {
            return new TextStickerColorOption[size];
        }
    };


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeParcelable(this.thumbnailSource, flags);
        dest.writeInt(this.id);
        dest.writeInt(this.color);
        dest.writeParcelable(this.colorFillSource, flags);
    }

    public TextStickerColorOption(Parcel in) {
        super(in);
        // Reads color and then colorFillSource, matching the order in which writeToParcel appends
        // them after the id.
        this.color = in.readInt();
        this.colorFillSource = in.readParcelable(ColorFillSource.class.getClassLoader());
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_option;
    }
}
