/*
 * Builds compact option buttons from the same numeric keys as TextStickerOption, reusing its name
 * mapping but with its own icon set and a quick-option layout. It inherits selectability and
 * identity-only equality from OptionItem. It parcels name, thumbnail source and id in OptionItem's
 * order.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import be.garvevel.mobile.R;

import ly.img.android.pesdk.backend.decoder.ImageSource;

/**
 * A option to shown directly on top of the sticker and text editor
 */
public class TextStickerQuickOption extends OptionItem {

    /**
     * The id for this option
     *
     * @param key OptionItem.KEY
     */
    public TextStickerQuickOption(int key) {
        // Arguments are evaluated left to right, so a key outside 0 to 12 throws in getNameRes
        // before any icon is chosen.
        super(key, TextStickerOption.getNameRes(key), ImageSource.create(getIconRes(key)));
    }

    private static int getIconRes(int key) {
        switch (key) {
            case 1:
                return R.drawable.imgly_icon_edit;
            case 0:
                return R.drawable.imgly_icon_add;
            case 6:
                return R.drawable.imgly_icon_horizontal_flip;
            case 7:
                return R.drawable.imgly_icon_vertical_flip;
            case 8:
                return R.drawable.imgly_icon_to_front;
            case 9:
                return R.drawable.imgly_icon_delete;
            case 10:
                return R.drawable.imgly_icon_straighten;
            default:
                // Remaining keys, for example 3 or 11, fall back to the bring-to-front icon rather
                // than 0.
                return R.drawable.imgly_icon_to_front;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.imgly_list_item_quick_option;
    }



    public static final Parcelable.Creator<TextStickerQuickOption> CREATOR = new Parcelable.Creator<TextStickerQuickOption>() {
        @Override
        public TextStickerQuickOption createFromParcel(Parcel source) { return new TextStickerQuickOption(source); }

        @Override
        public TextStickerQuickOption[] newArray(int size) {
            return new TextStickerQuickOption[size];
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
        // Uses the same order as OptionItem.writeToParcel, so the inherited Parcel constructor
        // reads the id back last.
        dest.writeInt(this.id);
    }

    public TextStickerQuickOption(Parcel in) {
        super(in);
    }
}
