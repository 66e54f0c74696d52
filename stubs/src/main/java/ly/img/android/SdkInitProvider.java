// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/** Hands the application context to the SDK when the app starts (declared in the manifest). */
public class SdkInitProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        if (getContext() != null) Sdk.appContext = getContext().getApplicationContext();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
