/*
 * Two file helpers: getMimeType looks up a type from a name's extension, and getCopiedFile streams
 * a uri's content into a cache file through copy.
 */
package be.garvevel.mobile.common.utils;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public final class FileUtils {

    private FileUtils() {
    }

    /** The MIME type for the file name's extension; "application/octet-stream" when unknown. */
    public static String getMimeType(String fileName) {
        String type = null;
        if (fileName != null) {
            // The last dot counts: "report.final.PDF" gives the extension "pdf" after lowercasing,
            // and a name without a dot gets the fallback.
            int dot = fileName.lastIndexOf('.');
            if (dot >= 0) {
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substring(dot + 1).toLowerCase(Locale.ROOT));
            }
        }
        return type != null ? type : "application/octet-stream";
    }

    /** Copies the content behind the uri into the app's cache directory under the given name. */
    public static File getCopiedFile(Context context, Uri uri, String fileName) throws IOException {
        // fileName may include a subfolder, as CompressorFileUtil passes one; that folder must
        // already exist, since FileOutputStream does not create it.
        File file = new File(context.getCacheDir(), fileName != null ? fileName : "shared_file");
        // try-with-resources closes both streams even when the copy throws; an existing file of
        // the same name is overwritten.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            copy(in, out);
        }
        return file;
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KB chunks until read reports end of stream, writing only the bytes actually
        // read in each round.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
