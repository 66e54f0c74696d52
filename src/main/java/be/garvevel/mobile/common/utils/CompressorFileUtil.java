/*
 * Turns a picked content uri into a cache File. It asks FileProviderUtils for the display name,
 * makes a fresh folder, then lets FileUtils copy the content into it.
 */
package be.garvevel.mobile.common.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

/** Copies a content uri into a cache file so the image compressor can read it. */
public final class CompressorFileUtil {

    private CompressorFileUtil() {
    }

    public static File from(Context context, Uri uri) throws IOException {
        String name = FileProviderUtils.displayName(context, uri);
        // a folder of its own keeps the picked file's name, which the attachment is sent under
        File folder = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis());
        folder.mkdirs();
        // With no known name the copy is called image.jpg; the path is relative, because
        // getCopiedFile puts it under the cache directory.
        return FileUtils.getCopiedFile(context, uri, folder.getName() + File.separator + (name != null ? name : "image.jpg"));
    }
}
