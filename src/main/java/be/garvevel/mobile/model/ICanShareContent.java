/*
 * Declares a check for whether content can be uploaded and the call that uploads it from an
 * Android Uri.
 */
package be.garvevel.mobile.model;

import android.net.Uri;

public interface ICanShareContent {
    boolean canUploadContent();
    void uploadContent(Uri uri);
}
