package ly.img.android.pesdk.backend.operator.rox.models;

import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.chunk.Recyclable;

/**
 * Request object for the rendering queue
 */
public interface RequestI extends Recyclable {

    /**
     * Returns this request as a Requested
     *
     * @return the Requested
     */
    Requested asRequested();

    /**
     * Sets if current request is only used for preview
     *
     * @param value if request is only used for a preview version
     * @return this
     */
    RequestI setIsPreviewMode(boolean value);

    /**
     * Sets the region for this request
     *
     * @param region the target sub visible region
     * @return this
     */
    RequestI setRegion(MultiRect region);
}
