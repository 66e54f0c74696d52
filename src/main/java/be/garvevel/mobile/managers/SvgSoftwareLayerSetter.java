/*
 * Switches the target ImageView to a software layer when an SVG picture arrives, and back to no
 * layer when a load fails. The target must be an ImageViewTarget, or the cast throws.
 */
package be.garvevel.mobile.managers;

import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

public class SvgSoftwareLayerSetter implements RequestListener<PictureDrawable> {
    @Override // com.bumptech.glide.request.RequestListener
    public boolean onLoadFailed(GlideException glideException, Object obj, Target<PictureDrawable> target, boolean z) {
        ((ImageView) ((ImageViewTarget) target).getView()).setLayerType(0, null);
        // Returning false lets Glide go on with its usual failure handling.
        return false;
    }

    @Override // com.bumptech.glide.request.RequestListener
    public boolean onResourceReady(PictureDrawable pictureDrawable, Object obj, Target<PictureDrawable> target, DataSource dataSource, boolean z) {
        ((ImageView) ((ImageViewTarget) target).getView()).setLayerType(1, null);
        // The layer is set before the picture is shown, and false leaves Glide to display it as
        // usual on the software-layer view.
        return false;
    }
}
