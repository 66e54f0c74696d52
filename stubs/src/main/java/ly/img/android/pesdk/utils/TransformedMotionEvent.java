// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.utils;

import android.graphics.Matrix;
import android.view.MotionEvent;

/**
 * A touch on the editor's preview, with its points mapped from screen coordinates into the
 * coordinates of the picture by the given transformation.
 */
public class TransformedMotionEvent {
    private final MotionEvent event;
    private final float[] points;

    public TransformedMotionEvent(MotionEvent event, Matrix screenToImage) {
        this.event = event;
        int count = event.getPointerCount();
        points = new float[count * 2];
        for (int i = 0; i < count; i++) {
            points[i * 2] = event.getX(i);
            points[i * 2 + 1] = event.getY(i);
        }
        if (screenToImage != null) screenToImage.mapPoints(points);
    }

    public int getActionMasked() {
        return event.getActionMasked();
    }

    public int getPointerCount() {
        return points.length / 2;
    }

    public float getX() {
        return points[0];
    }

    public float getY() {
        return points[1];
    }

    public float[] getPosition(int index) {
        return new float[]{points[index * 2], points[index * 2 + 1]};
    }

    /** Whether this touch is a short tap (ended within the tap time). */
    public boolean hasClicked() {
        return event.getActionMasked() == MotionEvent.ACTION_UP
                && event.getEventTime() - event.getDownTime() < android.view.ViewConfiguration.getTapTimeout() * 2L;
    }
}
