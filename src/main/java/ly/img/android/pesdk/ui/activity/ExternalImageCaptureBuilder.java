/*
 * Builds an intent that asks an external camera app to capture an image, and passes it to the
 * ImgLyIntent constructor.
 */
package ly.img.android.pesdk.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;

import ly.img.android.e;

class ExternalImageCaptureBuilder extends ImgLyIntent {

    public ExternalImageCaptureBuilder() {
        super(createCaptureIntent());
    }

    private static Intent createCaptureIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Fails with IllegalArgumentException when the device lacks a camera, so no builder is
        // created.
        if (!e.b().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            throw new IllegalArgumentException();
        }
        return intent;
    }
}
