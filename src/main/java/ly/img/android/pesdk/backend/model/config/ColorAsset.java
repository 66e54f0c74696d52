/*
 * Immutable asset wrapping one ARGB color int, with an asset id built from the color's channels so
 * equal colors get equal ids. writeToParcel writes the base asset data first and then the color,
 * and the Parcel constructor reads them back in that same order, with CREATOR calling that
 * constructor.
 */
package ly.img.android.pesdk.backend.model.config;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;

/**
 * An asset that holds a color int.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class ColorAsset extends AbstractAsset {
    /**
     * New Instances for this object by a {@link android.os.Parcel}.
     */
    public static final Parcelable.Creator<ColorAsset> CREATOR = new Parcelable.Creator<ColorAsset>() {
        @Override
        public ColorAsset createFromParcel(Parcel in) {
            return new ColorAsset(in);
        }

        @Override
        public ColorAsset[] newArray(int size) {
            return new ColorAsset[size];
        }
    };
    public final int color;

    /**
     * Construct a simple color asset.
     *
     * @param color the color of the new Asset
     */
    public ColorAsset(@ColorInt int color) {
        // The id lists red, green, blue and alpha in that order, so Color.RED (0xFFFF0000) gives
        // "color_rgba_255_0_0_255".
        super("color_rgba_" + Color.red(color) + "_" + Color.green(color) + "_" + Color.blue(color) + "_" + Color
                .alpha(color));
        this.color = color;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The base asset fields must match as well, not just the color.
        if (!super.equals(o)) {
            return false;
        }

        ColorAsset that = (ColorAsset) o;

        return color == that.color;

    }

    /**
     * Returns the color
     *
     * @return the color
     */
    public int getColor() {
        return color;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds the color into the base hash the same way equals adds the color check to the base
        // comparison, so equal assets hash alike.
        result = 31 * result + color;
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.color);
    }

    public ColorAsset(Parcel in) {
        super(in);
        this.color = in.readInt();
    }
}
