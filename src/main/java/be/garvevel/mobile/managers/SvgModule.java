/*
 * Registers a stream-to-SVG decoder and an SVG-to-PictureDrawable transcoder on the app's Glide
 * registry, so a request for a PictureDrawable from a stream source runs through both.
 */
package be.garvevel.mobile.managers;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

/**
 * The app's Glide module (GlideApp and GlideRequests are its generated API): SVG icons load as
 * PictureDrawables, as GlideImageDownloader asks for them.
 */
@GlideModule
public class SvgModule extends AppGlideModule {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder())
                .append(InputStream.class, SVG.class, new SvgDecoder());
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // false skips the scan for manifest-declared Glide modules, which an AppGlideModule setup
        // does not need.
        return false;
    }
}
