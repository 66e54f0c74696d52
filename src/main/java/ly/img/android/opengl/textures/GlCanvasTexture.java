package ly.img.android.opengl.textures;

import android.graphics.Canvas;
import android.view.Surface;

import java.util.concurrent.locks.ReentrantLock;

/**
 *
 * 用于绘制二维图像
 */
public class GlCanvasTexture extends GlSurfaceTexture {

    public ReentrantLock lock = new ReentrantLock(true);
    public Canvas canvas;

    public GlCanvasTexture() {
        // Default keeps a 1x1 surface: value 3 sets both bits, so width and height are forced to
        // 1.
        this(0, 0, 3);
    }

    /**
     * Bit 1 of disableResize forces width to 1 and bit 2 forces height to 1, ignoring the given
     * size.
     */
    public GlCanvasTexture(int width, int height, int disableResize) {
        super((disableResize & 1) != 0 ? 1 : width,
                (disableResize & 2) != 0 ? 1 : height);
    }


    /**
     * 锁定java画布，直到调用 unlock();
     * <p>
     * 一次只能有一个线程操作 Canvas，阻塞此函数，知道当前被锁通过  unlock方法解锁
     *
     * @return 返回JavaCanvas.
     */
    public Canvas lockCanvas(){
        // The lock is kept only when a canvas is returned, and unlock only releases it when a
        // canvas is held.
        lock.lock();

        Canvas result = null;
        try {
            if (surface != null) {
                canvas = surface.lockCanvas(null);
            } else {
                canvas = null;
            }
            result = canvas;
        } catch (Exception e) {
        }

        if (result == null) {
            lock.unlock();
        }

        return result;
    }



    /**
     * Posts the canvas, releases the lock and flags a redraw on the next frame; does nothing when
     * no canvas is locked.
     */
    public void unlock() {
        if (canvas != null) {
            if (surface != null) {
                surface.unlockCanvasAndPost(canvas);
            }

            canvas = null;
            lock.unlock();

            needUpdateNextFrame.set(true);
            changeCount += 1;
            updateNextFrame.set(true);
        }
    }


}
