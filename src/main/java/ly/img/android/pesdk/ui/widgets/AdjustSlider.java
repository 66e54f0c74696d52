/*
 * Horizontal slider that draws a row of tick marks scrolling under a centered numeric label,
 * changed by dragging sideways. dispatchDraw draws the ticks into an offscreen layer, then uses
 * DST_IN paints to fade the edges and to clear the area behind the label before the text is drawn.
 * onTouchEvent converts horizontal drag distance into a value change. setValue clamps the value,
 * refreshes the label and redraws the view, then pushes the value to a TransformToolPanel as an
 * orientation offset rotation.
 */
package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import be.garvevel.mobile.R;

import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.ui.panels.TransformToolPanel;
import ly.img.android.pesdk.utils.TransformedMotionEvent;

public class AdjustSlider extends TextView {
    /**
     * Static and replaced in every constructor call by the theme's imgly_icon_color, with -1 as
     * the fallback, so all sliders share the color read by the most recently built one.
     */
    public static int INDICATOR_COLOR = -1711276033;
    /**
     * Spacing between adjacent ticks before scaling by uiDensity; one tick stands for one value
     * unit.
     */
    public static float TICK_DISTANCE = 10.0f;
    public AdjustBarChangeListener listener;
    public RectF stage = new RectF();
    public float value = 0.0f;
    public Paint tickPaint;
    public float uiDensity = 1.0f;
    public Paint textBGPaint;
    public Paint fadeOutPaint;
    public RectF textRegion = new RectF();
    public float maxValue = 360.0f;
    public float minValue = -360.0f;
    /**
     * Value captured at the last touch checkpoint, which is the base that drag offsets are applied
     * to.
     */
    public float startValue = 0.0f;

    public interface AdjustBarChangeListener {
    }

    public AdjustSlider(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AdjustSlider(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(defStyleAttr, new int[]{R.attr.imgly_icon_color});
        INDICATOR_COLOR = obtainStyledAttributes.getColor(0, -1);
        obtainStyledAttributes.recycle();
        Paint newTickPaint = new Paint();
        this.tickPaint = newTickPaint;
        newTickPaint.setStyle(Paint.Style.FILL);
        this.tickPaint.setColor(INDICATOR_COLOR);
        this.tickPaint.setStrokeWidth(this.uiDensity * 2.0f);
        Paint newTextBGPaint = new Paint();
        this.textBGPaint = newTextBGPaint;
        newTextBGPaint.setColor(0);
        // With color 0 and DST_IN, drawing this rectangle keeps nothing underneath it, which cuts
        // the ticks out behind the label.
        this.textBGPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        Paint newFadeOutPaint = new Paint();
        this.fadeOutPaint = newFadeOutPaint;
        // Its shader is set in onSizeChanged; until then it has none.
        newFadeOutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        this.uiDensity = getResources().getDisplayMetrics().density;
        // 17 is Gravity.CENTER, which centers the label text.
        setGravity(17);
        updateLabel();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The offscreen layer limits the DST_IN draws below to the tick marks, so the view's own
        // background is left untouched.
        canvas.saveLayer(this.stage, null, 31);
        float centerY = this.stage.centerY();
        float width = this.stage.width();
        float currentValue = this.value;
        float density = this.uiDensity;
        MultiRect tickRect = MultiRect.obtain(0.0f, 0.0f, density * 2.0f, density * 2.0f);
        // Number of ticks visible on each side of the center
        float halfTickCount = width / ((TICK_DISTANCE * this.uiDensity) * 2.0f);
        float firstVisibleValue = currentValue - halfTickCount;
        // With value 5.5 and 18 ticks per side, the first visible value is -12.5. The loop then
        // covers ticks -13 through 23, because lastTick is ceil(23.5) = 24 and the loop condition
        // is strict.
        int tick = (int) Math.floor(firstVisibleValue);
        int lastTick = (int) Math.ceil(currentValue + halfTickCount);
        while (tick < lastTick) {
            float tickValue = tick;
            if (tickValue >= this.minValue && tickValue <= this.maxValue) {
                // Continuing the example, tick 5.5 would sit at (5.5 + 12.5) * 10 * 3 = 540 px,
                // the horizontal center, so the current value is always drawn under the label.
                float offset = (tickValue - firstVisibleValue) * TICK_DISTANCE;
                float tickDensity = this.uiDensity;
                float tickX = offset * tickDensity;
                // The zero tick is drawn 6 density units tall, compared with 2 for the others, to
                // mark the origin.
                if (tick == 0) {
                    float halfHeight = tickDensity * 3.0f;
                    MultiRect zeroTickRect = MultiRect.obtain(tickX, centerY - halfHeight, (tickDensity * 2.0f) + tickX, halfHeight + centerY);
                    canvas.drawRect(zeroTickRect, this.tickPaint);
                    zeroTickRect.recycle();
                } else {
                    // Ordinary ticks reuse one 2x2-unit rect, moved so it is centered on the
                    // vertical midline.
                    tickRect.offsetTo(tickX, centerY - (1.0f * tickDensity));
                    canvas.drawRect(tickRect, this.tickPaint);
                }
            }
            tick++;
        }
        tickRect.recycle();
        // The fade must come after the ticks, since DST_IN only scales pixels already in the
        // layer.
        canvas.drawRect(this.stage, this.fadeOutPaint);
        canvas.drawRect(this.textRegion, this.textBGPaint);
        canvas.restore();
        // The label is drawn after restore, outside the layer, so neither mask touches it.
        super.dispatchDraw(canvas);
    }

    public float getMax() {
        return this.maxValue;
    }

    public float getMin() {
        return this.minValue;
    }

    public float getValue() {
        return this.value;
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.stage.set(0.0f, 0.0f, width, height);
        // The gradient runs transparent, opaque, transparent, so under DST_IN the ticks fade to
        // nothing at both edges.
        this.fadeOutPaint.setShader(new LinearGradient(0.0f, 0.0f, width, 0.0f, new int[]{0, -16777216, 0}, new float[]{0.0f, 0.5f, 1.0f}, Shader.TileMode.CLAMP));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        super.onTouchEvent(motionEvent);
        TransformedMotionEvent transformedEvent = TransformedMotionEvent.obtain(motionEvent, TransformedMotionEvent.IDENTITY_MATRIX, false);
        // A checkpoint starts a new gesture segment, so startValue is re-based and no value change
        // happens on that event.
        if (transformedEvent.isCheckpoint) {
            this.startValue = this.value;
        } else {
            TransformedMotionEvent.TransformDiff transformDiff = transformedEvent.obtainTransformDifference();
            // Dragging right lowers the value. Example: startValue 0, xDiff 60 px, density 3 gives
            // 0 - 60 / 30 = -2.
            setValue(this.startValue - (transformDiff.xDiff / (this.uiDensity * TICK_DISTANCE)), true);
            transformDiff.recycle();
        }
        transformedEvent.recycle();
        return true;
    }

    public void setChangeListener(AdjustBarChangeListener adjustBarChangeListener) {
        this.listener = adjustBarChangeListener;
    }

    public void setMax(float max) {
        this.maxValue = max;
    }

    public void setMin(float min) {
        this.minValue = min;
    }

    public void setValue(float newValue) {
        setValue(newValue, false);
    }

    public void updateLabel() {
        // The int cast truncates toward zero before the round, so 12.37 shows as 12.3 and -12.37
        // as -12.3.
        float scaledValue = Math.round((int) (this.value * 10.0f));
        String label = new StringBuilder().append(scaledValue / 10.0f).append("").toString();
        setText(label);
        float textWidth = getPaint().measureText(label);
        Paint.FontMetrics fontMetrics = getPaint().getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;
        RectF textRegion = this.textRegion;
        float centerX = this.stage.centerX();
        float halfWidth = textWidth / 2.0f;
        float centerY = this.stage.centerY();
        float halfHeight = textHeight / 2.0f;
        // The label rectangle is centered on the stage and recomputed on every setValue.
        textRegion.set(centerX - halfWidth, centerY - halfHeight, this.stage.centerX() + halfWidth, this.stage.centerY() + halfHeight);
    }

    public void setValue(float newValue, boolean fromUser) {
        // The value is clamped to [minValue, maxValue], so a drag past either end stops at the
        // limit.
        this.value = Math.max(Math.min(newValue, this.maxValue), this.minValue);
        updateLabel();
        invalidate();
        AdjustBarChangeListener adjustBarChangeListener = this.listener;
        if (adjustBarChangeListener != null) {
            float currentValue = this.value;
            // The listener must be a TransformToolPanel, otherwise the cast throws
            // ClassCastException.
            TransformToolPanel transformToolPanel = (TransformToolPanel) adjustBarChangeListener;
            // When the image is flipped horizontally, the rotation is negated before it is stored.
            if (transformToolPanel.transformSettings.isHorizontalFlipped()) {
                transformToolPanel.transformSettings.setOrientationOffsetRotation(-currentValue);
            } else {
                transformToolPanel.transformSettings.setOrientationOffsetRotation(currentValue);
            }
        }
    }
}
