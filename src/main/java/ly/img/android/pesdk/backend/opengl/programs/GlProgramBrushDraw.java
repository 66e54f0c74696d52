/*
 * Concrete, worker-thread brush program adding nothing to its base class.
 */
package ly.img.android.pesdk.backend.opengl.programs;

import androidx.annotation.WorkerThread;

import java.io.IOException;

@WorkerThread
public class GlProgramBrushDraw extends GlProgramBase_BrushDraw {
    public GlProgramBrushDraw() throws IOException {
    }
}
