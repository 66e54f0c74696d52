// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
// The SDK draws this layer with OpenGL; this plain stand-in draws the watermark on a Canvas.
package ly.img.android.pesdk.backend.layer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.layer.base.LayerI;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.utils.TransformedMotionEvent;

/** The watermark over the picture of an unlicensed editor. */
public class WatermarkGlLayer implements LayerI {
    public static final String WATERMARK_TEXT = "UNLICENSED";
    private final StateHandler stateHandler;
    private final Rect imageRect = new Rect();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WatermarkGlLayer(StateHandler stateHandler) {
        this.stateHandler = stateHandler;
        paint.setColor(Color.argb(110, 255, 255, 255));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Draws the watermark across a picture of the given size. */
    public void draw(Canvas canvas, int width, int height) {
        paint.setTextSize(Math.max(12f, Math.min(width, height) / 8f));
        canvas.drawText(WATERMARK_TEXT, width / 2f, height / 2f - (paint.ascent() + paint.descent()) / 2f, paint);
    }

    @Override
    public void setImageRect(@NonNull Rect currentImageRect) {
        imageRect.set(currentImageRect);
    }

    @Override
    public void onMotionEvent(@NonNull TransformedMotionEvent motionEvent) {
    }

    @Override
    public boolean doRespondOnClick(@NonNull TransformedMotionEvent event) {
        return false;
    }

    @Override
    public boolean onAttached() {
        return true;
    }

    @Override
    public void onSizeChanged(int width, int height) {
    }

    @Override
    public boolean onDetached() {
        return true;
    }

    @Override
    public void onDeactivated() {
    }

    @Override
    public void onActivated() {
    }

    @Override
    public boolean isRelativeToCrop() {
        return false;
    }
}
