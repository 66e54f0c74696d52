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
        return FileUtils.getCopiedFile(context, uri, "compress_" + System.currentTimeMillis() + "_" + (name != null ? name : "image.jpg"));
    }
}
