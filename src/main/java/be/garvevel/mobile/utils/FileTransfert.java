/*
 * Helps a screen let the user pick files and hand them on with display names. selectFile launches
 * a chooser from the fragment or activity this object was built with. The caller later passes the
 * result intent to upload, which resolves a display name for each URI and delivers one URI, or a
 * list of UriFileName, to a UriCallback. A SecurityException while reading a name shows a toast
 * and skips the callback.
 */
package be.garvevel.mobile.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import be.garvevel.mobile.R;
import be.garvevel.mobile.callback.UriCallback;
import be.garvevel.mobile.model.UriFileName;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class FileTransfert {
    /**
     * Exactly one of activity or fragment is set, depending on the constructor; ctx is set either
     * way and is used for content queries and toasts.
     */
    public Activity activity;
    public Context ctx;
    public Fragment fragment;

    public FileTransfert(Activity activity2) {
        this.activity = activity2;
        this.ctx = activity2;
    }

    public FileTransfert(Fragment fragment2) {
        this.fragment = fragment2;
        this.ctx = fragment2.getActivity();
    }

    /**
     * Tries three sources for a name. First it queries only the display-name column. If that gives
     * nothing, it queries every column and reads the display name from there. Finally it uses the
     * last segment of the URI path. A SecurityException from the first query goes to the caller.
     */
    public static String getDisplayName(Context context, Uri uri) throws SecurityException {
        String[] projection = {"_display_name"};
        String str = null;
        Cursor query = context.getContentResolver().query(uri, projection, null, null, null);
        if (query != null) {
            try {
                // An empty cursor leaves str null, so the code moves on to the next lookup.
                if (query.moveToFirst()) {
                    str = query.getString(0);
                }
            } finally {
                query.close();
            }
        }
        if (str != null) {
            return str;
        }
        try {
            // Any failure in this second lookup, such as a missing column or an empty cursor, is
            // swallowed and leaves str unchanged.
            Cursor query2 = context.getContentResolver().query(uri, null, null, null, null);
            if (query2 != null) {
                int columnIndex = query2.getColumnIndex("_display_name");
                query2.moveToFirst();
                str = query2.getString(columnIndex);
                query2.close();
            }
        } catch (Exception unused) {
        }
        // For example, a URI whose path is /docs/report.pdf yields report.pdf when no provider
        // name was found.
        return str != null ? str : new File(uri.getPath()).getName();
    }

    /**
     * Builds a chooser over a GET_CONTENT request for any openable type. When allowMultiple is
     * true, the picker may return several items through clip data.
     */
    public static Intent getSelectFileIntent(Context context, boolean allowMultiple) {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("*/*");
        intent.addCategory("android.intent.category.OPENABLE");
        if (allowMultiple) {
            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true);
        }
        return Intent.createChooser(intent, context.getString(R.string.choose_option));
    }

    /**
     * The chooser is started for a result under request code 12344, which the receiving
     * onActivityResult must match. A nested fragment starts it from its parent fragment, so the
     * result is delivered there.
     */
    public void selectFile(boolean allowMultiple) {
        Intent selectFileIntent = getSelectFileIntent(this.ctx, allowMultiple);
        Fragment fragment2 = this.fragment;
        if (fragment2 != null) {
            if (fragment2.getParentFragment() != null) {
                this.fragment.getParentFragment().startActivityForResult(selectFileIntent, 12344);
            } else {
                this.fragment.startActivityForResult(selectFileIntent, 12344);
            }
        } else if (this.activity != null) {
            this.activity.startActivityForResult(selectFileIntent, 12344);
        }
    }

    public void upload(Intent intent, UriCallback uriCallback) {
        Uri data = intent.getData();
        // A single selection is taken from getData when clip data is absent or holds at most one
        // item. Otherwise every clip item is collected.
        if ((intent.getClipData() == null || intent.getClipData().getItemCount() <= 1) && data != null) {
            upload(data, uriCallback);
            return;
        }
        ArrayList arrayList = new ArrayList();
        // This path expects clip data; it is reached when there are two or more items, or when
        // getData is null.
        for (int i = 0; i < intent.getClipData().getItemCount(); i++) {
            arrayList.add(intent.getClipData().getItemAt(i).getUri());
        }
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Uri uri = (Uri) it.next();
            // SecurityException here is handled as in the single-URI path.
            String displayName;
            try {
                displayName = getDisplayName(this.ctx, uri);
            } catch (SecurityException unused) {
                Context context = this.ctx;
                Toast.makeText(context, context.getString(R.string.OPENURL_CANNOT_OPEN_FILE), 1).show();
                // Returning here drops the names already resolved, so the callback gets nothing
                // for this selection.
                return;
            }
            arrayList2.add(new UriFileName(uri, displayName));
        }
        uriCallback.process(arrayList2);
    }

    /**
     * Resolves the display name and passes both to the callback; a SecurityException shows a long
     * toast instead.
     */
    public void upload(Uri uri, UriCallback uriCallback) {
        try {
            uriCallback.process(uri, getDisplayName(this.ctx, uri));
        } catch (SecurityException unused) {
            Context context = this.ctx;
            Toast.makeText(context, context.getString(R.string.OPENURL_CANNOT_OPEN_FILE), 1).show();
        }
    }
}
