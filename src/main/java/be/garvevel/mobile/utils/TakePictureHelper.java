/*
 * Starts the camera to take a photo into a fresh temporary JPEG in the app cache, from either a
 * fragment or an activity. takePictureIntent creates the file, turns it into a content URI and
 * saves that URI in shared preferences. It then adds the URI as the output extra with read and
 * write grants. After the camera returns, getPhotoFile reads the saved URI back, so the result
 * handler does not depend on this object's state.
 */
package be.garvevel.mobile.utils;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.common.utils.FileProviderUtils;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import timber.log.Timber;

public class TakePictureHelper {
    public AppCompatActivity appCompatActivity;
    public Fragment mFragment;

    public TakePictureHelper(AppCompatActivity appCompatActivity) {
        this.appCompatActivity = appCompatActivity;
    }

    public TakePictureHelper(Fragment fragment) {
        this.mFragment = fragment;
    }

    /**
     * The file is named IMG_ followed by the formatted current time, an underscore, a random part
     * added by createTempFile, and .jpg. The fragment's context is preferred; with neither host
     * set, the URI is null and null is saved.
     */
    public final Uri setUpPhotoFileUri() throws IOException {
        Uri uri;
        String prefix = "IMG_" + DateFormatters.yyyyMMdd_HHmmss.format(new Date()) + "_";
        File createTempFile = File.createTempFile(prefix, ".jpg", Application.getInstance().getCacheDir());
        Fragment fragment = this.mFragment;
        if (fragment != null) {
            uri = FileProviderUtils.getUriFromFile(fragment.getContext(), createTempFile);
        } else {
            AppCompatActivity appCompatActivity = this.appCompatActivity;
            uri = appCompatActivity != null ? FileProviderUtils.getUriFromFile(appCompatActivity, createTempFile) : null;
        }
        Application.getInstance().appComponent.sharedPreferencesManager().setTakePictureFileUri(uri);
        return uri;
    }

    /**
     * The result comes back under request code 321, which the host's onActivityResult must match.
     * A fragment takes priority over the activity.
     */
    public void dispatchTakePictureIntent() {
        Intent takePictureIntent = takePictureIntent();
        Fragment fragment = this.mFragment;
        if (fragment != null) {
            fragment.startActivityForResult(takePictureIntent, 321);
        } else {
            AppCompatActivity appCompatActivity = this.appCompatActivity;
            if (appCompatActivity != null) {
                appCompatActivity.startActivityForResult(takePictureIntent, 321);
            }
        }
    }

    /**
     * Returns the URI saved by the last setUpPhotoFileUri call, or whatever preferences hold if
     * none ran.
     */
    public Uri getPhotoFile() {
        Application instance = Application.getInstance();
        return instance.appComponent.sharedPreferencesManager().getTakePictureFileUri();
    }

    public Intent takePictureIntent() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        try {
            intent.putExtra("output", setUpPhotoFileUri());
            // Flags 1 and 2 grant read and write access on the URI to the camera app, so it can
            // write the photo into the app's file.
            intent.addFlags(1);
            intent.addFlags(2);
        } catch (IOException e) {
            Timber.Forest.e(e);
        }
        return intent;
    }
}
