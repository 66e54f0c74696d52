/*
 * Draws a circular progress indicator: a full ring in the background colour, plus an arc in the
 * foreground colour whose sweep is progress over max. The constructor reads XML attributes and
 * builds two stroke paints. onMeasure forces a square size and computes the drawing rectangle, and
 * onDraw paints the ring, then the arc. Setters store the value and invalidate, and also request
 * layout when bounds may change.
 */
package be.garvevel.mobile;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

public class CircularProgressBar extends View {


    /**
     * The strokeWidth of the stroke of the circular progress bar
     */
    public float strokeWidth = 20;
    /**
     * The progress of the ProgressBar
     */
    public float progress = 0;
    /**
     * The Minimum value
     */
    public int min = 0;
    /**
     * The Maximum value that can represent the progress 100%
     */
    public int max = 100;
    /**
     * The Start Angle on which the Progress should start fill
     */
    public int startAngle = -90;

    /**
     * These hold colour resource ids, not colour values; ContextCompat.getColor resolves them
     * whenever a paint colour is set.
     */
    public Integer foregroundColor = R.color.orange;
    public Integer backgroundColor = R.color.grey_ef;

    /**
     * Drawing bounds, set only in onMeasure; the rectangle is all zeros until the first measure
     * pass.
     */
    public RectF rectF = new RectF();
    /**
     * The Paint for drawing Background/Unfilled Progress Color
     */
    public Paint backgroundPaint;
    /**
     * The Paint for drawing Foreground/Filled Progress Color
     */
    public Paint foregroundPaint;


    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);


        //region  Initialize CircularProgressBar from xml

        final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.CircleProgressBar, 0, 0);
        try {

            // indices into R.styleable.CircleProgressBar
            strokeWidth = styledAttributes.getDimension(3, strokeWidth);
            progress = styledAttributes.getFloat(2, progress);
            foregroundColor = styledAttributes.getResourceId(4, foregroundColor);
            min = styledAttributes.getInt(1, min);
            max = styledAttributes.getInt(0, max);

        } finally {
            // Recycled in finally, so the TypedArray is released even if a read throws.
            styledAttributes.recycle();
        }

        //endregion

        //region Draw Background/Unfilled Progress Color
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Colours are resolved through the application component's context, so Application must be
        // set up before this view is inflated. The background colour is never read from XML.
        backgroundPaint.setColor(ContextCompat.getColor(Application.getInstance().appComponent.appContext(), backgroundColor.intValue()));

        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        //endregion

        //region Draw Foreground/Filled Progress Color
        foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        foregroundPaint.setColor(ContextCompat.getColor(Application.getInstance().appComponent.appContext(), foregroundColor.intValue()));

        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeWidth(strokeWidth);
        foregroundPaint.setStrokeJoin(Paint.Join.ROUND);
        foregroundPaint.setStrokeCap(Paint.Cap.ROUND);
        //endregion

    }

    //region Getters & Setters
    public void applyBackgroundColor(@ColorRes int bgcolour) {
        backgroundColor = bgcolour;
        this.backgroundPaint.setColor(ContextCompat.getColor(getContext(), bgcolour));
        invalidate();
        requestLayout();
    }

    public void applyForegroundColor(@ColorRes int fgcolour) {
        foregroundColor = fgcolour;
        this.foregroundPaint.setColor(ContextCompat.getColor(getContext(), fgcolour));
        invalidate();
        requestLayout();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // Min, max and progress change only the drawing, not the size, so these setters only
        // invalidate.
        this.max = max;
        invalidate();
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
        backgroundPaint.setStrokeWidth(strokeWidth);
        foregroundPaint.setStrokeWidth(strokeWidth);
        invalidate();
        requestLayout();//Because it should recalculate its bounds
    }
    //endregion

    /**
     * The Drawing Code
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawOval(rectF, backgroundPaint);
        // Sweep in degrees: progress 25 with max 100 gives 360*25/100 = 90, a quarter turn. Canvas
        // angle 0 points to 3 o'clock, so the default startAngle of -90 starts the arc at 12
        // o'clock.
        float angle = 360 * progress / max;
        canvas.drawArc(rectF, startAngle, angle, false, foregroundPaint);
    }

    /**
     * The Measure Code
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int minimumWidth = getSuggestedMinimumWidth();
        final int minimumHeight = getSuggestedMinimumHeight();
        int widthSize = getDefaultSize(minimumWidth, widthMeasureSpec);
        int heightSize = getDefaultSize(minimumHeight, heightMeasureSpec);
        // The smaller size is used for both sides, so the view is square and the circle is never
        // stretched.
        int chosenDimension = Math.min(widthSize, heightSize);

        setMeasuredDimension(chosenDimension, chosenDimension);
        // Insetting by half the stroke keeps it inside the view: a 200 px view with stroke 20 gets
        // a rectangle from 10 to 190. This is also why stroke changes need a new layout.
        rectF.set(0 + strokeWidth / 2, 0 + strokeWidth / 2, chosenDimension - strokeWidth / 2, chosenDimension - strokeWidth / 2);
    }

    public void setProgressWithAnimation(float progress) {
        // ObjectAnimator finds setProgress and getProgress by the name "progress" through
        // reflection, so renaming them breaks this. It runs from the current progress to the
        // target over 400 ms, slowing at the end, and each frame calls setProgress and redraws.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "progress", progress);
        objectAnimator.setDuration(400);
        objectAnimator.setInterpolator(new DecelerateInterpolator());
        objectAnimator.start();

    }

}
