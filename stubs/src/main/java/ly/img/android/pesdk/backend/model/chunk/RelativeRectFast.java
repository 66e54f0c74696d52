// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.backend.model.chunk;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

/** A rect relative to an image (0..1 on each side), with the aspect of the image it was taken on. */
public class RelativeRectFast implements Parcelable {
    public double left;
    public double top;
    public double right;
    public double bottom;
    public double sourceAspect;

    public RelativeRectFast(double left, double top, double right, double bottom, double sourceAspect) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.sourceAspect = sourceAspect;
    }

    protected RelativeRectFast(Parcel in) {
        this(in.readDouble(), in.readDouble(), in.readDouble(), in.readDouble(), in.readDouble());
    }

    /** Sets this rect from a rect in pixels of the given image rect. */
    public void set(RectF imageRect, RectF rect) {
        float width = imageRect.width();
        float height = imageRect.height();
        if (width <= 0 || height <= 0) return;
        left = (rect.left - imageRect.left) / width;
        top = (rect.top - imageRect.top) / height;
        right = (rect.right - imageRect.left) / width;
        bottom = (rect.bottom - imageRect.top) / height;
        sourceAspect = width / (double) height;
    }

    public void set(android.graphics.Rect imageRect, RectF rect) {
        set(new RectF(imageRect), rect);
    }

    public <T extends RectF> T getMultiRect(T target, android.graphics.Rect imageRect) {
        return getMultiRect(target, new RectF(imageRect));
    }

    /** This rect in pixels of the given image rect, written into target. */
    public <T extends RectF> T getMultiRect(T target, RectF imageRect) {
        float width = imageRect.width();
        float height = imageRect.height();
        target.set((float) (imageRect.left + left * width), (float) (imageRect.top + top * height),
                (float) (imageRect.left + right * width), (float) (imageRect.top + bottom * height));
        return target;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RelativeRectFast)) return false;
        RelativeRectFast other = (RelativeRectFast) o;
        return left == other.left && top == other.top && right == other.right && bottom == other.bottom;
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new double[]{left, top, right, bottom});
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(left);
        dest.writeDouble(top);
        dest.writeDouble(right);
        dest.writeDouble(bottom);
        dest.writeDouble(sourceAspect);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RelativeRectFast> CREATOR = new Creator<RelativeRectFast>() {
        @Override
        public RelativeRectFast createFromParcel(Parcel source) {
            return new RelativeRectFast(source);
        }

        @Override
        public RelativeRectFast[] newArray(int size) {
            return new RelativeRectFast[size];
        }
    };
}
