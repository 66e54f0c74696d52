/*
 * Mutable value object holding the text, font, colors and alignment used to build a text sticker.
 * equals and hashCode compare all five fields and handle a null text, font or align, so two
 * configs with the same content are interchangeable as keys. writeToParcel and the Parcel
 * constructor must keep the same field order (text, font, color, backgroundColor, align), and
 * CREATOR rebuilds instances through that constructor.
 */
package ly.img.android.pesdk.backend.model.config;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Text config class to create new sticker.
 */
@SuppressWarnings("WeakerAccess")
public class TextStickerConfig implements Parcelable {

    public static final Creator<TextStickerConfig> CREATOR = new Creator<TextStickerConfig>() {
        @Override
        public TextStickerConfig createFromParcel(Parcel source) {
            return new TextStickerConfig(source);
        }

        @Override
        public TextStickerConfig[] newArray(int size) {
            return new TextStickerConfig[size];
        }
    };
    /**
     * These fields are public and mutable, and changing one after the object is stored in a
     * hash-based collection changes its hashCode, which can make it unfindable there.
     */
    public String text;
    public FontAsset font;
    public int color;
    public int backgroundColor;
    public Paint.Align align;

    /**
     * @param text            text to add
     * @param align           text alignment to apply
     * @param font            typeface to apply
     * @param color           color of the typeface
     * @param backgroundColor Color of the sticker background.
     */
    public TextStickerConfig(String text, Paint.Align align, FontAsset font, int color, int backgroundColor) {
        this.text = text;
        this.color = color;
        this.font = font;
        this.backgroundColor = backgroundColor;
        this.align = align;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }

        TextStickerConfig that = (TextStickerConfig) o;

        if (color != that.color) { return false; }
        if (backgroundColor != that.backgroundColor) { return false; }
        if (text != null ? !text.equals(that.text) : that.text != null) { return false; }
        if (font != null ? !font.equals(that.font) : that.font != null) { return false; }
        return align == that.align;

    }

    /**
     * Returns the typeface of this config.
     *
     * @return Returns the typeface.
     */
    @Nullable
    public Typeface getTypeface() {
        // A config without a font falls back to the platform default typeface instead of returning
        // null.
        if (font == null) {
            return Typeface.DEFAULT;
        }
        return font.getTypeface();
    }

    @Override
    public int hashCode() {
        int result = text != null ? text.hashCode() : 0;
        result = 31 * result + (font != null ? font.hashCode() : 0);
        result = 31 * result + color;
        result = 31 * result + backgroundColor;
        result = 31 * result + (align != null ? align.hashCode() : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TextStickerConfig{");
        sb.append("text='").append(text).append('\'');
        sb.append(", font=").append(font);
        sb.append(", color=").append(color);
        sb.append(", backgroundColor=").append(backgroundColor);
        sb.append(", align=").append(align).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeParcelable(this.font, flags);
        dest.writeInt(this.color);
        dest.writeInt(this.backgroundColor);
        // The enum is stored as its ordinal, with -1 marking a null align, so Paint.Align.CENTER
        // writes 1 because it is declared second.
        dest.writeInt(this.align == null ? -1 : this.align.ordinal());
    }

    public TextStickerConfig(Parcel in) {
        this.text = in.readString();
        // The FontAsset class loader is passed so the nested parcelable can be recreated.
        this.font = in.readParcelable(FontAsset.class.getClassLoader());
        this.color = in.readInt();
        this.backgroundColor = in.readInt();
        int tmpAlign = in.readInt();
        // Maps the stored ordinal back through values(), so -1 gives null and 2 gives
        // Paint.Align.RIGHT, which relies on the reading side having the same enum order as the
        // writing side.
        this.align = tmpAlign == -1 ? null : Paint.Align.values()[tmpAlign];
    }
}
