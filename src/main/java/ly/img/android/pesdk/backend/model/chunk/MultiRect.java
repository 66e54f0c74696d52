/*
 * RectF subclass taken from a shared pool that can keep itself inside a limit rect, at or above a
 * minimum size, and at a fixed width-to-height ratio. Many mutators write raw coordinates through
 * RectF and then call update. update recomputes the width and height under the active constraints
 * and re-places the rect through iSetEdgeSize, anchored at a given edge or at the center.
 * Instances come from obtain, obtainIn or permanent and go back through recycle; permanent ones
 * refuse plain recycling, and reset restores the default constraint flags.
 */
package ly.img.android.pesdk.backend.model.chunk;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.constant.RectEdge;
import ly.img.android.pesdk.utils.MathUtils;
import ly.img.android.pesdk.utils.Trace;

/**
 * This creates a quite common Rect.
 *
 * @see Rect
 */
public class MultiRect extends RectF implements Recyclable, Resettable {
    /**
     * One shared pool backs every static obtain and permanent factory; ObjectFactory builds the
     * new instances.
     */
    public static final Recycler<MultiRect> recycler = new Recycler<>(1000, ObjectFactory.INSTANCE);
    /**
     * @return a empty {@link MultiRect} from the {@link ly.img.android.pesdk.backend.model.chunk.Recycler}
     * @see Recycler
     */
    @NonNull
    public static MultiRect obtain() {
        return recycler.obtain();
    }

    /**
     * @return a empty {@link MultiRect} from the {@link ly.img.android.pesdk.backend.model.chunk.Recycler}
     * @see RecyclerMark#obtainIn(Recycler)
     */
    @NonNull
    public static MultiRect obtainIn(RecyclerMark inMark) {
        return recycler.obtainIn(inMark);
    }

    /**
     * @return a empty {@link MultiRect} from the {@link ly.img.android.pesdk.backend.model.chunk.Recycler}
     * @see ly.img.android.pesdk.backend.model.chunk.Recycler#obtain(RecyclerMark)
     * @see RecyclerMark#permanent()
     */
    @NonNull
    public static MultiRect permanent() {
        // The flag is set after the instance is taken from the pool, so a later recycle() call
        // logs an error and leaves this rect out of the pool.
        MultiRect multiRect = recycler.obtain();
        multiRect.permanent = true;
        return multiRect;
    }

    /**
     * Warning: this {@link MultiRect} will never got recycled,
     * don't use this on any none small static instance
     *
     * @see MultiRect#reset()
     * @see MultiRect#recycle()
     */
    public boolean permanent = false;
    public RectF maxLimits = new RectF();
    /**
     * Used only while hasMinSize is true; update then applies it to both width and height.
     */
    public float minSize = Float.MIN_VALUE;
    public boolean hasMinSize = false;
    public boolean hasMaxLimit = false;
    /**
     * Null means the ratio is free. When set, it is width divided by height and takes priority
     * over the plain min/max branches in update.
     */
    public Double fixedAspectRation = null;
    /**
     * Set before the instance is returned to the pool, so a second recycle call is detected and
     * logged instead of adding the rect to the pool twice.
     */
    public volatile boolean isRecycled = false;
    public Recyclable alsoRecyclable = null;


    @NonNull
    public static MultiRect obtain(float left, float top, float right, float bottom) {
        MultiRect multiRect = obtain();
        multiRect.set(left, top, right, bottom);
        return multiRect;
    }

    @NonNull
    public static MultiRect obtain(int left, int top, int right, int bottom) {
        return obtain((float) left, (float) top, (float) right, (float) bottom);
    }

    /**
     * @return a permanent {@link MultiRect} from the {@link Recycler} with the given bounds
     * @see #obtain(float, float, float, float)
     */
    @NonNull
    public static MultiRect permanent(float left, float top, float right, float bottom) {
        MultiRect multiRect = obtain(left, top, right, bottom);
        multiRect.permanent = true;
        return multiRect;
    }

    @NonNull
    public static MultiRect obtain(RectF original) {
        MultiRect multiRect = obtain();
        multiRect.set(original);
        return multiRect;
    }

    @NonNull
    public static MultiRect obtain(MultiRect original) {
        MultiRect multiRect = obtain();
        multiRect.set(original);
        return multiRect;
    }

    @NonNull
    public static MultiRect obtainIn(RecyclerMark inMark, MultiRect original) {
        MultiRect multiRect = obtainIn(inMark);
        multiRect.set(original);
        return multiRect;
    }

    public static boolean isFinite(float a) {
        // a == a is false only for NaN, so this rejects both NaN and infinities.
        return a == a && !Float.isInfinite(a);
    }

    /**
     * Just create a empty {@link MultiRect}, use {@link #obtain(float, float, float, float)} or {@link #obtain()} to create the rect
     */
    public MultiRect() {
    }


    @Override
    public void onRecycle() {
    }

    /**
     * After this call, this {@link MultiRect} can no longer be used. The {@link Recycler} may reuse this instance for other {@link MultiRect}s.
     *
     * @see MultiRect#permanent()
     */
    @Override
    public void recycle() {
        if (permanent) {
            Log.e("IllegalState", "recycle of a permanent MultiRect is not allowed with recycle() use forcedRecycle() instead, " + Trace.calle());
            return;
        }
        if (!isRecycled) {
            isRecycled = true;
            // The flag is raised before the hand-off, so the double-recycle check also covers
            // calls made while the pool is handling this instance.
            recycler.recycle(this);
        } else {
            Log.e("IllegalState", "MultiRect already recycled, " + Trace.stackAll());
        }
    }

    @Override
    public void setAlsoRecyclable(Recyclable recyclable) {
        alsoRecyclable = recyclable;
    }

    @Override
    public Recyclable getAlsoRecyclable() {
        return alsoRecyclable;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    public void setAspect(double aspect) {
        // Keeps the center and derives half-extents from half the shorter side. For a 100x60 rect
        // with aspect 2, half-height is 30 and half-width is 60, giving 120x60. With aspect 0.5,
        // half-width is 30 and half-height is 60, giving 60x120. The final set also runs update.
        double minValue = Math.min(width(), height());
        double x = centerX();
        double y = centerY();

        double width;
        double height;

        if (aspect > 1) {
            height = minValue / 2;
            width = height * aspect;
        } else {
            width = minValue / 2;
            height = width / aspect;
        }

        set((float) (x - width), (float) (y - height), (float) (x + width), (float) (y + height));
    }

    @Override
    public void reset() {
        // maxLimits keeps its old values, but clearing hasMaxLimit turns them off until setLimits
        // is called again.
        left = top = right = bottom = 0;
        minSize = Float.MIN_VALUE;
        hasMaxLimit = false;
        hasMinSize = false;
        fixedAspectRation = null;
        permanent = false;
        isRecycled = false;
    }

    /////////////////// Edges and Corners /////////////////////////

    public MultiRect setEdgePos(RectEdge edge, float[] pos) {
        setEdgePos(edge, pos[0], pos[1]);
        return this;
    }

    public MultiRect setEdgePos(RectEdge edge, float x, float y) {
        switch (edge) {
            case TOP_LEFT:
                left = x;
                top = y;
                break;
            case TOP_RIGHT:
                right = x;
                top = y;
                break;
            case BOTTOM_RIGHT:
                right = x;
                bottom = y;
                break;
            case BOTTOM_LEFT:
                left = x;
                bottom = y;
                break;
            case TOP:
                top = y;
                break;
            case LEFT:
                left = x;
                break;
            case RIGHT:
                right = x;
                break;
            case BOTTOM:
                bottom = y;
                break;
            default:
                break;
        }
        // Keep the opposite edge in place while the constraints are applied
        update(edge.opposite());
        return this;
    }

    public MultiRect getEdges(float[] fArray, boolean flippedY) {
        // Order: top-left, bottom-left, top-right, bottom-right (x, y each)
        fArray[0] = left;
        fArray[1] = flippedY ? bottom : top;

        fArray[2] = left;
        fArray[3] = flippedY ? top : bottom;

        fArray[4] = right;
        fArray[5] = flippedY ? bottom : top;

        fArray[6] = right;
        fArray[7] = flippedY ? top : bottom;
        return this;
    }

    public boolean isNotEmpty() {
        return !super.isEmpty();
    }

    ////////////////////// Limits ///////////////////


    public MultiRect setLimits(RectF limits) {
        hasMaxLimit = true;
        // Enabling the limits re-runs update centered, so an oversized rect shrinks to fit at
        // once.
        maxLimits.set(limits);
        update(null);
        return this;
    }

    public MultiRect setRight(float right) {
        if (hasMaxLimit) {
            // Clamps only against the limit's right edge; no update runs, so minimum size and
            // aspect are not reapplied here.
            right = Math.min(right, maxLimits.right);
        }
        this.right = right;
        return this;
    }

    public MultiRect setBottom(float bottom) {
        if (hasMaxLimit) {
            bottom = Math.min(bottom, maxLimits.bottom);
        }
        this.bottom = bottom;
        return this;
    }

    public MultiRect iSetCenter(float x, float y) {
        // Positions through iOffsetTo, so the limits still clamp the result but no size constraint
        // is applied.
        iOffsetTo((x - width() / 2.f), (y - height() / 2.f));
        return this;
    }

    public MultiRect setCenter(float x, float y) {
        iSetCenter(x, y);
        update(null);
        return this;
    }

    public final void iSetEdgeSize(RectEdge edge, float width, float height) {
        // The anchor point is read from the current bounds before they are overwritten; a null
        // edge anchors at the center.
        float x = edge != null ? edge.getPosX(this) : centerX();
        float y = edge != null ? edge.getPosY(this) : centerY();

        // The rect is rebuilt at the origin with the new size, then moved so the anchor point
        // lands where it was. For example, with a TOP_RIGHT anchor at (200,50) and a new size of
        // 80x40, it moves to left 120, giving 120,50,200,90.
        left = 0;
        right = width;
        top = 0;
        bottom = height;

        float newWidth = width();
        float newHeight = height();

        if (edge == null) {
            iSetCenter(x, y);
        } else {
            switch (edge) {
                case TOP_LEFT:
                    iOffsetTo(x, y);
                    break;
                case TOP_RIGHT:
                    iOffsetTo(x - newWidth, y);
                    break;
                case BOTTOM_RIGHT:
                    iOffsetTo(x - newWidth, y - newHeight);
                    break;
                case BOTTOM_LEFT:
                    iOffsetTo(x, y - newHeight);
                    break;
                case TOP:
                    iOffsetTo(x - newWidth / 2f, y);
                    break;
                case LEFT:
                    iOffsetTo(x, y - newHeight / 2f);
                    break;
                case RIGHT:
                    iOffsetTo(x - newWidth, y - newHeight / 2f);
                    break;
                case BOTTOM:
                    iOffsetTo(x - newWidth / 2f, y - newHeight);
                    break;
                default:
                    // Edges that this switch does not handle throw instead of leaving the rect at
                    // the origin.
                    throw new RuntimeException("Edge: " + edge.name() + " not supported by iSetEdgeOffset()");
            }
        }
    }

    public final void iOffsetTo(float left, float top) {
        // The new top-left is clamped so the rect stays inside the limits. For limits 0..100 and
        // width 30, a requested left of 90 becomes 70. If the rect is wider than the limits, the
        // left bound wins.
        if (hasMaxLimit) {
            if (left < maxLimits.left) {
                left = maxLimits.left;
            } else if (left + width() > maxLimits.right) {
                left = maxLimits.right - width();
            }

            if (top < maxLimits.top) {
                top = maxLimits.top;
            } else if (top + height() > maxLimits.bottom) {
                top = maxLimits.bottom - height();
            }
        }
        super.offsetTo(left, top);
    }

    public final void update(RectEdge edge) {
        // Any NaN or infinite coordinate makes the constraint pass a no-op, so bad input is kept
        // as it is.
        if (!(isFinite(top)) || !(isFinite(left)) || !(isFinite(right)) || !(isFinite(bottom))) {
            return;
        }
        double minCorrectedWidth = minSize;
        double minCorrectedHeight = minSize;
        double width;
        double height;
        // The rect first shrinks along one axis to match the ratio. For 200x100 at ratio 1 the
        // current ratio is 2, so the width drops to 100, giving 100x100.
        if (fixedAspectRation != null) {
            width = width();
            height = height();
            double current = width / height;

            if (fixedAspectRation > current) {
                height = width / fixedAspectRation;
            } else if (fixedAspectRation < current) {
                width = height * fixedAspectRation;
            }
            // The minimum applies to the shorter side: the height when the ratio is at least 1,
            // otherwise the width. The other side follows the ratio.
            if (hasMinSize) {
                if (fixedAspectRation >= 1 && height < minCorrectedHeight) {
                    height = minCorrectedHeight;
                    width = minCorrectedHeight * fixedAspectRation;
                } else if (fixedAspectRation <= 1 && width < minCorrectedWidth) {
                    width = minCorrectedWidth;
                    height = width / fixedAspectRation;
                }
            }
            // The maximum is checked on the side that binds first, comparing the fixed ratio with
            // the limits' own ratio, so the result keeps the ratio and fits inside the limits.
            if (hasMaxLimit) {
                double maxWidth = maxLimits.width();
                double maxHeight = maxLimits.height();
                double maxCurrent = maxWidth / maxHeight;

                if (fixedAspectRation >= maxCurrent && width > maxWidth) {
                    width = maxWidth;
                    height = width / fixedAspectRation;
                } else if (fixedAspectRation <= maxCurrent && height > maxHeight) {
                    height = maxHeight;
                    width = height * fixedAspectRation;
                }
            }
        } else if (hasMaxLimit && hasMinSize) {

            width = MathUtils.clamp(width(), minCorrectedWidth, maxLimits.width());
            height = MathUtils.clamp(height(), minCorrectedHeight, maxLimits.height());
        } else if (hasMinSize) {
            width = Math.max(width(), minCorrectedWidth);
            height = Math.max(height(), minCorrectedHeight);
        } else if (hasMaxLimit) {
            width = Math.min(width(), maxLimits.width());
            height = Math.min(height(), maxLimits.height());
        } else {
            // With no active constraint the rect is not repositioned at all.
            return;
        }
        iSetEdgeSize(edge, (float) width, (float) height);
    }

    public boolean itIntersects(MultiRect r) {
        // The comparisons are strict, so rects that only share an edge do not count as
        // intersecting.
        return r.left < right && left < r.right
                && r.top < bottom && top < r.bottom;
    }

    ///////////////// Size related ///////////////

    public MultiRect addMargin(float margin) {
        top = top - margin;
        left = left - margin;
        right = right + margin;
        bottom = bottom + margin;
        update(null);
        return this;
    }

    public MultiRect scaleSize(float dh) {
        // Scales every coordinate about the origin, not about the center. For example, 10,10,20,20
        // scaled by 2 becomes 20,20,40,40.
        top = top * dh;
        left = left * dh;
        right = right * dh;
        bottom = bottom * dh;
        update(null);
        return this;
    }

    public void flipVertical() {
        set(left, bottom, right, top);
    }

    /////////////////////////// Base Overrides ///////////////////////////

    @Override
    public void sort() {
        super.sort();
        update(null);
    }

    @Override
    public void setEmpty() {
        super.setEmpty();
        update(null);
    }

    @Override
    public void set(float left, float top, float right, float bottom) {
        super.set(left, top, right, bottom);
        update(null);
    }

    @Override
    public boolean setIntersect(RectF a, RectF b) {
        boolean intersect = super.setIntersect(a, b);
        update(null);
        return intersect;
    }

    @Override
    public void offset(float dx, float dy) {
        // dx and dy are shrunk so the rect stops at the limits. The right and bottom overflow
        // checks run first, so when the rect is larger than the limits they take priority.
        if (hasMaxLimit) {
            if (right + dx > maxLimits.right) {
                dx = maxLimits.right - right;
            } else if (left + dx < maxLimits.left) {
                dx = maxLimits.left - left;
            }

            if (bottom + dy > maxLimits.bottom) {
                dy = maxLimits.bottom - bottom;
            } else if (top + dy < maxLimits.top) {
                dy = maxLimits.top - top;
            }
        }
        super.offset(dx, dy);
        update(null);
    }

    @Override
    public void offsetTo(float newLeft, float newTop) {
        iOffsetTo(newLeft, newTop);
        update(null);
    }

    @Override
    public void inset(float dx, float dy) {
        super.inset(dx, dy);
        update(null);
    }

    public void roundOut() {
        set((int) Math.floor(left), (int) Math.floor(top), (int) Math.ceil(right), (int) Math.ceil(bottom));
    }

    public boolean intersect(float left, float top, float right, float bottom) {
        boolean intersect = super.intersect(left, top, right, bottom);
        update(null);
        return intersect;
    }


    public boolean intersect(RectF r) {
        boolean intersect = super.intersect(r);
        update(null);
        return intersect;
    }

    @Override
    public void union(float left, float top, float right, float bottom) {
        super.union(left, top, right, bottom);
        update(null);
    }


    @Override
    public void union(float x, float y) {
        super.union(x, y);
        update(null);
    }

    @Override
    public void union(RectF r) {
        super.union(r);
        update(null);
    }

    @Override
    public void set(RectF src) {
        super.set(src);
        update(null);
    }

    @Override
    public void set(Rect src) {
        super.set(src);
        update(null);
    }

    public void set(MultiRect src) {
        super.set(src);
        // Unlike the RectF overloads, this copies the constraints as well; permanent and
        // isRecycled stay those of this instance.
        minSize = src.minSize;
        hasMaxLimit = src.hasMaxLimit;
        maxLimits.set(src.maxLimits);
        hasMinSize = src.hasMinSize;
        this.fixedAspectRation = src.fixedAspectRation;
        update(null);
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        update(null);
    }

    public Rect obtainRoundOut() {
        // The Rect comes from RectRecycler rather than being newly allocated.
        Rect rect = RectRecycler.obtain();
        super.roundOut(rect);
        return rect;
    }

    public Rect obtainRounded() {
        Rect rect = RectRecycler.obtain();
        super.round(rect);
        return rect;
    }

    //////////////////////// Parcelable /////////////////////////

    public static final Parcelable.Creator<MultiRect> CREATOR = new Parcelable.Creator<MultiRect>() {
        public MultiRect createFromParcel(Parcel in) {
            // Parcel-created instances are built with new and are not taken from the pool.
            MultiRect multiRect = new MultiRect();
            multiRect.readFromParcel(in);
            return multiRect;
        }

        public MultiRect[] newArray(int size) {
            return new MultiRect[size];
        }
    };


    @NonNull
    public static MultiRect generateCenteredRect(double width, double height, double maxWidth, double maxHeight) {
        MultiRect output = obtain();
        generateCenteredRect(output, width, height, maxWidth, maxHeight, true);
        return output;
    }

    @NonNull
    public static MultiRect generateCenteredRect(MultiRect rect, double inWidth, double inHeight, double maxWidth, double maxHeight, boolean fitIn) {
        double width = inWidth;
        double height = inHeight;
        // If both input sizes are zero while the maxima are positive, both scales are infinite and
        // the input size is kept unchanged.
        double scaleX = maxWidth / inWidth;
        double scaleY = maxHeight / inHeight;

        if (scaleX != Double.POSITIVE_INFINITY || scaleY != Double.POSITIVE_INFINITY) {
            // fitIn picks the smaller scale, fitting the rect inside the bounds; otherwise the
            // larger scale fills them. For an input of 400x200 into 100x100 with fitIn, scaleX
            // 0.25 is below scaleY 0.5, so the result is 100x50 at 0,25,100,75.
            if (fitIn == scaleX <= scaleY) {
                width = maxWidth;
                height = inHeight * maxWidth / inWidth;
            } else {
                width = inWidth * maxHeight / inHeight;
                height = maxHeight;
            }
        }


        double initialXPos = (maxWidth - width) / 2;
        double initialYPos = (maxHeight - height) / 2;

        // The exact-equality checks pin the fitted axis to 0, so only the other axis is centered.
        if (width == maxWidth) {
            initialYPos = (maxHeight - height) / 2;
            initialXPos = 0;
        } else if (height == maxHeight) {
            initialXPos = (maxWidth - width) / 2;
            initialYPos = 0;
        }
        // This goes through set, so any constraints already on the given rect still adjust the
        // result.
        rect.set((float) initialXPos, (float) initialYPos, (float) (initialXPos + width), (float) (initialYPos + height));
        return rect;
    }
}
