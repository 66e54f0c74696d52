package ly.img.android.pesdk.backend.operator.rox.models;

import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.pesdk.backend.model.chunk.Recyclable;

/**
 * Response
 */
public interface ResultI extends Recyclable {
    /**
     * Returns this result viewed as a source result.
     */
    SourceResultI asSourceResult();

    /**
     * Sets the result
     *
     * @param value texture with result
     * @return this
     */
    ResultI setResult(GlTexture value);

    /**
     * Sets if the result is a complete picture of the request
     *
     * @param value if is complete or only a part
     */

    void setComplete(boolean value);
}
