/*
 * Combines the layer vertex shader with the sticker fragment shader into an OpenGL program and
 * caches six uniform handles, among them a color matrix and color offset pair and the settings for
 * an outside range rectangle and line.
 */
package ly.img.android.pesdk.backend.opengl.programs;

import be.garvevel.mobile.R;

import java.io.IOException;

import ly.img.android.opengl.canvas.GlFragmentShader;
import ly.img.android.opengl.canvas.GlProgram;
import ly.img.android.opengl.canvas.GlVertexShader;

public abstract class GlProgramBase_StickerDraw extends GlProgram {
    public int u_outsideRangeRect_handle = -1;
    public int u_image_handle = -1;
    public int u_outsideLineAspect_handle = -1;
    public int u_outsideLineColor_handle = -1;
    public int u_colorMatrix_handle = -1;
    public int u_colorOffset_handle = -1;

    public GlProgramBase_StickerDraw() throws IOException {
        super(new GlVertexShader(R.raw.vertex_shader_layer), new GlFragmentShader(R.raw.fragment_shader_sticker));
    }

    /**
     * Resets all six handles to -1 together; any handle field added to this class needs the same
     * reset here.
     */
    @Override
    public void onHandlesInvalid() {
        this.u_outsideRangeRect_handle = -1;
        this.u_image_handle = -1;
        this.u_outsideLineAspect_handle = -1;
        this.u_outsideLineColor_handle = -1;
        this.u_colorMatrix_handle = -1;
        this.u_colorOffset_handle = -1;
    }
}
