/*
 * Worker-thread chunk drawing program; all shaders and handles come from its base.
 */
package ly.img.android.pesdk.backend.opengl.programs;

import androidx.annotation.WorkerThread;

import java.io.IOException;

@WorkerThread
public class GlProgramChunkDraw extends GlProgramBase_ChunkDraw {
    public GlProgramChunkDraw() throws IOException {
    }
}
