/*
 * Immutable, parcelable brush settings: radius, hardness, color and a step size computed once from
 * the radius. equals and hashCode cover all four fields, and the parcel form writes and reads them
 * in one fixed order.
 */
package ly.img.android.pesdk.backend.brush.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;

/**
 * 画笔的半径、硬度、颜色
 */
public class Brush implements Parcelable {

    /**
     * 画笔的半径
     */
    @FloatRange(from = 1e-6d, to = 1d)
    public final double radius;
    /**
     * 画笔硬度
     */
    @FloatRange(from = 0d, to = 1d)
    public final double hardness;
    /**
     * 从A绘制到B时的步长，为半径的十分之一（至少1e-6）。
     */
    public final double stepSize;
    /**
     * 画笔颜色
     */
    @ColorInt
    public final int color;

    /**
     * 创建画笔
     *
     * @param radius   描述画笔的半径
     * @param hardness 描述画笔的硬度
     * @param color    画笔的颜色
     */
    public Brush(@FloatRange(from = 1e-6d, to = 1d) double radius, @FloatRange(from = 0d, to = 1d) double hardness, @ColorInt int color) {
        this.color = color;
        // Radii below 1e-5 are raised to 1e-5, a floor above the annotated minimum of 1e-6;
        // hardness and color are stored without a range check.
        this.radius = Math.max(radius, 1e-5d);
        this.hardness = hardness;
        // Uses the argument, not the clamped field: radius 0.5 gives 0.05, while radius 0 keeps
        // field radius 1e-5 but gets step 1e-6 from the floor.
        this.stepSize = Math.max(radius / 10d, 1e-6d);
    }

// ------------------------------------------------------------------------------------------------------

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Brush brush = (Brush) o;

        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        if (Double.compare(brush.radius, radius) != 0) {
            return false;
        }
        if (Double.compare(brush.hardness, hardness) != 0) {
            return false;
        }
        if (Double.compare(brush.stepSize, stepSize) != 0) {
            return false;
        }
        return color == brush.color;

    }

    @Override
    public int hashCode() {
        long radiusBits = Double.doubleToLongBits(radius);
        long hardnessBits = Double.doubleToLongBits(hardness);
        long stepSizeBits = Double.doubleToLongBits(stepSize);
        // Each double's 64-bit pattern is folded to 32 bits by XOR of its halves, then combined
        // with factor 31 over the same fields equals checks.
        int result = (int) (radiusBits ^ (radiusBits >>> 32));
        result = 31 * result + (int) (hardnessBits ^ (hardnessBits >>> 32));
        result = 31 * result + (int) (stepSizeBits ^ (stepSizeBits >>> 32));
        result = 31 * result + color;
        return result;
    }

// ------------------------------------------------------------------------------------------------------

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor, or values land in the wrong fields.
        dest.writeDouble(radius);
        dest.writeDouble(hardness);
        dest.writeDouble(stepSize);
        dest.writeInt(color);
    }

    public Brush(Parcel in) {
        // stepSize is read back as written rather than recomputed, and values from a parcel are
        // not clamped.
        radius = in.readDouble();
        hardness = in.readDouble();
        stepSize = in.readDouble();
        color = in.readInt();
    }

    public static final Parcelable.Creator<Brush> CREATOR = new Parcelable.Creator<Brush>() {
        @Override
        public Brush createFromParcel(Parcel source) {
            return new Brush(source);
        }

        @Override
        public Brush[] newArray(int size) {
            return new Brush[size];
        }
    };
}
