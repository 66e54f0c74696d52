/*
 * Pairs the default vertex shader with the chunk fragment shader in one OpenGL program and caches
 * the locations of its color and image uniforms.
 */
package ly.img.android.pesdk.backend.opengl.programs;

import be.garvevel.mobile.R;

import java.io.IOException;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.canvas.GlVertexShader;

public abstract class GlProgramBase_ChunkDraw extends GlProgram {
    public int u_color_handle = -1;
    public int u_image_handle = -1;

    public GlProgramBase_ChunkDraw() throws IOException {
        super(new GlVertexShader(R.raw.vertex_shader_default), new GlFragmentShader(R.raw.fragment_shader_chunk));
    }

    /**
     * Puts both cached handles back to -1, their value before any lookup.
     */
    @Override
    public void onHandlesInvalid() {
        this.u_color_handle = -1;
        this.u_image_handle = -1;
    }
}
