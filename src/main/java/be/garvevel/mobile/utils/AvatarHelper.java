/*
 * Loads an avatar from a URL into an ImageView through the app component's image downloader,
 * passing the user1 drawable resource. The two methods differ only in the final flag, which is
 * true for the rounded variant.
 */
package be.garvevel.mobile.utils;

import android.widget.ImageView;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;

public class AvatarHelper {
    public static void setAvatarUrlPng(ImageView imageView, String str) {
        Application instance = Application.getInstance();
        instance.appComponent.imageDownloader().downloadURLIntoImageView(str, imageView, Integer.valueOf(R.drawable.user1), false);
    }

    public static void setAvatarUrlPngRounded(ImageView imageView, String str) {
        Application instance = Application.getInstance();
        instance.appComponent.imageDownloader().downloadURLIntoImageView(str, imageView, Integer.valueOf(R.drawable.user1), true);
    }
}
