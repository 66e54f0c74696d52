/*
 * Maps between files and content uris: getUriFromFile shares a file through FileProvider, and
 * displayName finds the name a uri's content should be saved under.
 */
package be.garvevel.mobile.common.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.core.content.FileProvider;

import java.io.File;

public final class FileProviderUtils {

    private FileProviderUtils() {
    }

    /** The content uri under which the app's FileProvider (authority "<package>.fileprovider") shares the file. */
    public static Uri getUriFromFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    static String displayName(Context context, Uri uri) {
        // A file uri names the file in its own path, so no resolver query is needed.
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath()).getName();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Only the last path segment of the reported name is kept, so "a/b.jpg" becomes
                // "b.jpg".
                return new File(cursor.getString(0)).getName();
            }
        } catch (RuntimeException ignored) {
            // no name known
        }
        // Null also results when the query finds no row; CompressorFileUtil then falls back to its
        // own default name.
        return null;
    }
}
