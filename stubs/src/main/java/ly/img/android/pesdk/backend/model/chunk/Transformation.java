// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.backend.model.chunk;

import android.graphics.Matrix;
import android.graphics.RectF;

/** A pooled 2D transformation matrix. */
public class Transformation extends Matrix implements Recyclable {
    public static final Recycler<Transformation> transformationRecycler = new Recycler<>(1000, Transformation::new);
    private boolean permanent = false;
    private Recyclable alsoRecyclable;
    /** A scratch matrix and point for calculations made with this transformation. */
    public Matrix transformAllocation;
    public final float[] centerPointAllocation = new float[2];

    /** The rotation of this matrix in degrees. */
    public float getRotation() {
        float[] values = new float[9];
        getValues(values);
        return (float) Math.toDegrees(Math.atan2(values[MSKEW_Y], values[MSCALE_X]));
    }

    public static Transformation obtain() {
        Transformation transformation = transformationRecycler.obtain();
        transformation.reset();
        return transformation;
    }

    /** A transformation that is never given back to the pool. */
    public static Transformation permanent() {
        Transformation transformation = obtain();
        transformation.permanent = true;
        return transformation;
    }

    /** Maps the rect as its unrotated bounds would be mapped: scaled and moved by the matrix, not turned. */
    public void mapRectWithoutRotation(RectF rect, boolean inverted) {
        float[] values = new float[9];
        getValues(values);
        float scaleX = (float) Math.hypot(values[MSCALE_X], values[MSKEW_Y]);
        float scaleY = (float) Math.hypot(values[MSKEW_X], values[MSCALE_Y]);
        float[] center = {rect.centerX(), rect.centerY()};
        float halfWidth = rect.width() / 2f;
        float halfHeight = rect.height() / 2f;
        if (inverted) {
            Matrix inverse = new Matrix();
            invert(inverse);
            inverse.mapPoints(center);
            halfWidth /= scaleX;
            halfHeight /= scaleY;
        } else {
            mapPoints(center);
            halfWidth *= scaleX;
            halfHeight *= scaleY;
        }
        rect.set(center[0] - halfWidth, center[1] - halfHeight, center[0] + halfWidth, center[1] + halfHeight);
    }

    /** Sets the matrix that maps the source rect onto the destination rect. */
    public void setToCordsMapping(RectF source, RectF destination) {
        setRectToRect(source, destination, ScaleToFit.FILL);
    }

    @Override
    public void recycle() {
        if (!permanent) transformationRecycler.recycle(this);
    }

    @Override
    public void onRecycle() {
    }

    @Override
    public void setAlsoRecyclable(Recyclable recyclable) {
        alsoRecyclable = recyclable;
    }

    @Override
    public Recyclable getAlsoRecyclable() {
        return alsoRecyclable;
    }
}
