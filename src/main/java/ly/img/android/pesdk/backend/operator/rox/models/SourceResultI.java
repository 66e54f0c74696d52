package ly.img.android.pesdk.backend.operator.rox.models;

import android.graphics.Bitmap;

import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.pesdk.backend.model.chunk.Recyclable;

/**
 * Source Result with the texture, bitmap and info's about the result
 */
public interface SourceResultI extends Recyclable {
    /**
     * As bitmap
     *
     * @return bitmap
     */
    Bitmap asBitmap();

    /**
     * As GlTexture
     *
     * @return GlTexture
     */
    GlTexture asGlTexture();

    /**
     * get the NativeType
     *
     * @return NativeType
     */
    Type getNativeType();

    /**
     * True if the result is a complete picture of the request
     *
     * @return if is complete or only a part
     */
    boolean isComplete();

    /**
     * Native Type format
     */
    enum Type {
        /**
         * No native content is set.
         */
        None,
        /**
         * The result is backed by a Bitmap.
         */
        Bitmap,
        /**
         * The result is backed by a GlTexture.
         */
        GlTexture
    }
}
