/*
 * Static helper that hands a local file to another app through an ACTION_VIEW intent.
 * FileProviderUtils turns the file into a content URI and DownloadUtils gives its type. Every
 * failure surfaces as IOException: a null or missing file, or no matching app. Callers therefore
 * need only one catch.
 */
package be.garvevel.mobile.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.IOException;

import be.garvevel.mobile.common.utils.FileProviderUtils;
import be.garvevel.mobile.network.utils.DownloadUtils;

/**
 * Opens a downloaded file in an app that can view it (through the app's FileProvider, with a read
 * grant). When no app can open it, or the file is not there, an IOException tells the caller to fall
 * back to another way of showing it.
 */
public final class FileOpen {

    private FileOpen() {
    }

    public static void openFile(Context context, File file) throws IOException {
        if (file == null || !file.exists()) {
            throw new IOException("File not found: " + file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Without the read grant, the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(FileProviderUtils.getUriFromFile(context, file), DownloadUtils.getMimeType(file));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            throw new IOException("No app can open " + file.getName(), e);
        }
    }
}
