/*
 * Turns a parsed SVG into a PictureDrawable for Glide by recording the drawing into a Picture.
 */
package be.garvevel.mobile.managers;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

public class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {
    @Override // com.bumptech.glide.load.resource.transcode.ResourceTranscoder
    @Nullable
    public Resource<PictureDrawable> transcode(@NonNull Resource<SVG> resource, @NonNull Options options) {
        // No render options are passed, so the drawing relies on what the SVG document itself
        // declares.
        Picture picture = resource.get().renderToPicture(null);
        PictureDrawable pictureDrawable = new PictureDrawable(picture);
        // Glide gets a resource that simply holds the drawable.
        return new SimpleResource<>(pictureDrawable);
    }
}
