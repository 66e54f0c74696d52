/*
 * Read-only view of a render request, obtained from RequestI.asRequested: output width and height,
 * preview flag, target region, transformation and source sample factor, and recyclable like the
 * request.
 */
package ly.img.android.pesdk.backend.operator.rox.models;

import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.chunk.Recyclable;
import ly.img.android.pesdk.backend.model.chunk.Transformation;

/**
 * Requested calculated from the RequestI
 *
 * @see RequestI
 */
public interface Requested extends Recyclable {
    int getHeight();

    int getWidth();

    boolean isPreviewMode();

    MultiRect getRegion();

    Transformation getTransformation();

    float getSourceSample();
}
