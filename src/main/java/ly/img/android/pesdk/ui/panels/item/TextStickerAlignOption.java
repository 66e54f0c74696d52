/*
 * Text alignment option whose thumbnail follows the current Paint.Align value. The constructor
 * builds one icon source per Paint.Align constant, indexed by ordinal, and getThumbnailBitmap
 * picks the one for align. Changing align therefore changes the icon without rebuilding anything.
 * The alignment and the icon array are parcelled after the fields written by its parents.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import be.garvevel.mobile.R;

import ly.img.android.pesdk.backend.decoder.ImageSource;

/**
 * A option for select text align
 */
public class TextStickerAlignOption extends TextStickerOption {
    /**
     * The current align for this option
     */
    public Paint.Align align;
    /**
     * The align icon sources for this option
     */
    public ImageSource[] imageAlignIconSources;

    /**
     * Create an instance of this class
     *
     * @param id     OptionItem.KEY from {@link TextStickerOption}.
     * @param _align the current align for this option
     */
    public TextStickerAlignOption(int id, @NonNull Paint.Align _align) {
        super(id);
        this.align = _align;

        // The array length equals the number of Paint.Align constants, so every ordinal has a
        // slot; for example CENTER, ordinal 1, gets the centre icon.
        imageAlignIconSources = new ImageSource[Paint.Align.values().length];
        for (Paint.Align align : Paint.Align.values()) {
            int res;
            switch (align) {
                case LEFT:
                    res = R.drawable.imgly_icon_option_align_left_normal;
                    break;
                case CENTER:
                    res = R.drawable.imgly_icon_option_align_center_normal;
                    break;
                case RIGHT:
                    res = R.drawable.imgly_icon_option_align_right_normal;
                    break;
                default:
                    // Any Paint.Align constant other than LEFT, CENTER or RIGHT aborts
                    // construction.
                    throw new RuntimeException("Unsupported align");
            }
            imageAlignIconSources[align.ordinal()] = ImageSource.create(res);
        }
    }

    @Override
    public Bitmap getThumbnailBitmap(int height) {
        // The height argument is ignored, and align must be non-null here for the ordinal lookup.
        return imageAlignIconSources[align.ordinal()].getBitmap();
    }


    public static final Parcelable.Creator<TextStickerAlignOption> CREATOR = new Parcelable.Creator<TextStickerAlignOption>() {
        @Override
        public TextStickerAlignOption createFromParcel(Parcel source) {
            return new TextStickerAlignOption(source);
        }

        @Override
        public TextStickerAlignOption[] newArray(int size) {
            return new TextStickerAlignOption[size];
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
        // A null align is encoded as -1, since ordinals start at 0; the Parcel constructor maps -1
        // back to null.
        dest.writeInt(this.align == null ? -1 : this.align.ordinal());
        dest.writeTypedArray(this.imageAlignIconSources, flags);
    }

    public TextStickerAlignOption(Parcel in) {
        super(in);
        int tmpAlign = in.readInt();
        this.align = tmpAlign == -1 ? null : Paint.Align.values()[tmpAlign];
        this.imageAlignIconSources = in.createTypedArray(ImageSource.CREATOR);
    }

}
