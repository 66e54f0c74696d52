/*
 * Streams the content behind an Android content Uri into an OkHttp request body without first
 * loading it into a byte array. The ContentResolver opens the stream only when OkHttp calls
 * writeTo, and the stream is closed once its bytes are copied.
 */
package be.garvevel.mobile.network.utils;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Extension of RequestBody that accepts Streams instead of byte[]
 */
public class InputStreamRequestBody extends RequestBody {
    public final @Nullable
    MediaType contentType;
    public final ContentResolver contentResolver;
    public final Uri uri;

    public InputStreamRequestBody(@Nullable MediaType contentType, ContentResolver contentResolver, Uri uri) {
        this.contentType = contentType;
        this.contentResolver = contentResolver;
        this.uri = Objects.requireNonNull(uri, "uri == null");
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public long contentLength() {
        // Returning -1 marks the length as unknown, so OkHttp sends the body without a fixed
        // Content-Length and uses chunked transfer encoding.
        return -1;
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        // A fresh stream is opened from the Uri on each call, and try-with-resources closes it
        // even if copying into the sink fails.
        try (Source source = Okio.source(contentResolver.openInputStream(uri))) {
            sink.writeAll(source);
        }
    }
}
