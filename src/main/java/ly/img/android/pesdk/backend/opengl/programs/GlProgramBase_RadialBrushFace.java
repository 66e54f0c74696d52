/*
 * Builds an OpenGL program from the default vertex shader and the radial brush face fragment
 * shader, caching handles for its color and hardness uniforms.
 */
package ly.img.android.pesdk.backend.opengl.programs;

import be.garvevel.mobile.R;

import java.io.IOException;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.canvas.GlVertexShader;

public abstract class GlProgramBase_RadialBrushFace extends GlProgram {
    public int u_color_handle = -1;
    public int u_hardness_handle = -1;

    public GlProgramBase_RadialBrushFace() throws IOException {
        super(new GlVertexShader(R.raw.vertex_shader_default), new GlFragmentShader(R.raw.fragment_shader_radial_brush_face));
    }

    /**
     * Returns both handles to -1 so they match a freshly constructed program.
     */
    @Override
    public void onHandlesInvalid() {
        this.u_color_handle = -1;
        this.u_hardness_handle = -1;
    }
}
