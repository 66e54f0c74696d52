/*
 * Maps the numeric text sticker option keys, 0 through 12, to name strings and, for some keys, to
 * icons, and builds non-selectable option items from them. The constructor resolves both resources
 * from the key before the item exists. The subclasses for alignment and color reuse the name
 * mapping but supply their own thumbnails. Parcelling writes name, thumbnail source and id,
 * matching OptionItem's own writeToParcel.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringRes;

import be.garvevel.mobile.R;

import ly.img.android.pesdk.backend.decoder.ImageSource;

/**
 * Default text item <b>Add text</b><br><br>
 * Also maps all sub item ids to their names and icons.
 */
public class TextStickerOption extends OptionItem {

    /**
     * Create an instance of this class
     *
     * @param key OptionItem.id
     */
    public TextStickerOption(int key) {
        // The helpers are static because arguments to super are evaluated before the instance is
        // initialised; an unknown key throws from getNameRes.
        super(key,  getNameRes(key), ImageSource.create(getIconRes(key)));
    }

    private static int getIconRes(int key) {
        switch (key) {
            case 2:
                return R.drawable.imgly_icon_font;
            case 6:
                return R.drawable.imgly_icon_option_flip_horizontal;
            case 7:
                return R.drawable.imgly_icon_option_flip_vertical;
            case 8:
                return R.drawable.imgly_icon_option_bring_to_front;
            case 9:
                return R.drawable.imgly_icon_delete;
            // Keys without a dedicated icon here, such as 3 (color) and 5 (alignment), yield 0;
            // the subclasses for those keys draw their thumbnails themselves.
            default:
                return 0;
        }
    }

    /**
     * Get a string res for all OptionItems.
     *
     * @param key OptionItem.KEY
     * @return the name resource of the option
     */
    @StringRes
    public static int getNameRes(int key) {
        switch (key) {
            case 0:
                return R.string.pesdk_text_button_add;
            case 1:
                return R.string.pesdk_text_button_edit;
            case 2:
                return R.string.pesdk_text_button_font;
            case 3:
                return R.string.pesdk_text_button_color;
            case 4:
                return R.string.pesdk_text_button_backgroundColor;
            case 5:
                return R.string.pesdk_text_button_alignment;
            case 6:
                return R.string.pesdk_text_button_flipH;
            case 7:
                return R.string.pesdk_text_button_flipV;
            case 8:
                return R.string.pesdk_text_button_bringToFront;
            case 9:
                return R.string.pesdk_text_button_delete;
            case 10:
                return R.string.pesdk_text_button_straighten;
            case 11:
                return R.string.pesdk_common_button_undo;
            case 12:
                return R.string.pesdk_common_button_redo;
            default:
                // Any key outside 0 to 12 throws, which fails both construction here and name
                // lookups from TextStickerQuickOption.
                throw new RuntimeException();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_option;
    }

    @Override
    public boolean hasStaticThumbnail() {
        // Alignment options change their icon with the align value, so only they report a
        // non-static thumbnail here; TextStickerColorOption overrides this separately.
        return !(this instanceof TextStickerAlignOption);
    }

    @Override
    public Bitmap getThumbnailBitmap(int height) {
        // Ignores height and falls back to the inherited no-argument thumbnail lookup.
        return getThumbnailBitmap();
    }

    @Override
    public boolean isSelectable() {
        // Overrides OptionItem, which returns true, so these options are not selectable.
        return false;
    }


    public static final Parcelable.Creator<TextStickerOption> CREATOR = new Parcelable.Creator<TextStickerOption>() {
        @Override
        public TextStickerOption createFromParcel(Parcel source) {
            return new TextStickerOption(source);
        }

        @Override
        public TextStickerOption[] newArray(int size) {
            return new TextStickerOption[size];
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
        dest.writeInt(this.id);
    }

    public TextStickerOption(Parcel in) {
        super(in);
    }
}
