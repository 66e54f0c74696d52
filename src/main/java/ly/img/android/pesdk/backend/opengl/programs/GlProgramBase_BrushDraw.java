/*
 * Binds the particle vertex shader and the brush fragment shader into one OpenGL program and keeps
 * cached locations for its three uniforms.
 */
package ly.img.android.pesdk.backend.opengl.programs;

import be.garvevel.mobile.R;

import java.io.IOException;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.canvas.GlVertexShader;

public abstract class GlProgramBase_BrushDraw extends GlProgram {
    public int u_brushSize_handle = -1;
    public int u_stepAlpha_handle = -1;
    public int u_image_handle = -1;

    public GlProgramBase_BrushDraw() throws IOException {
        super(new GlVertexShader(R.raw.vertex_shader_particle), new GlFragmentShader(R.raw.fragment_shader_brush));
    }

    /**
     * Resets every cached handle to its starting -1 so none from before the invalidation is
     * reused.
     */
    @Override
    public void onHandlesInvalid() {
        this.u_brushSize_handle = -1;
        this.u_stepAlpha_handle = -1;
        this.u_image_handle = -1;
    }
}
