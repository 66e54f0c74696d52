/*
 * Worker-thread radial brush face program; shaders and handles all come from its base.
 */
package ly.img.android.pesdk.backend.opengl.programs;

import androidx.annotation.WorkerThread;

import java.io.IOException;

@WorkerThread
public class GlProgramBrushRadialBrushFace extends GlProgramBase_RadialBrushFace {
    public GlProgramBrushRadialBrushFace() throws IOException {
    }
}
