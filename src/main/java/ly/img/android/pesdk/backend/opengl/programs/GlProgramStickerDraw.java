/*
 * Worker-thread sticker program that adds a sixteen-value float array to the base class's shaders
 * and handles.
 */
package ly.img.android.pesdk.backend.opengl.programs;

import androidx.annotation.WorkerThread;

import java.io.IOException;

@WorkerThread
public class GlProgramStickerDraw extends GlProgramBase_StickerDraw {
    public float[] colorValues = new float[16];

    public GlProgramStickerDraw() throws IOException {
    }
}
