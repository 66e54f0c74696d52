/*
 * Declares loading an image from a URL into an ImageView. The overloads add an optional
 * placeholder drawable resource (null is allowed), a keepOriginalSource flag, or a
 * ResourceReadyListener.
 */
package be.garvevel.mobile.managers.interfaces;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import be.garvevel.mobile.managers.ResourceReadyListener;

public interface ImageDownloader {
    void downloadURLIntoImageView(String url, ImageView imageView);
    void downloadURLIntoImageView(String url, ImageView imageView, @Nullable Integer placeholderRes);
    void downloadURLIntoImageView(String url, ImageView imageView, @Nullable Integer placeholderRes, boolean keepOriginalSource);
    void downloadURLIntoImageView(String url, ImageView imageView, ResourceReadyListener listener);
}
