/*
 * Wraps each response body so that reading it reports the running byte count; status and headers
 * pass through unchanged.
 */
package be.garvevel.mobile.network.utils

import be.garvevel.mobile.network.interfaces.ProgressListener
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

/**
 * Network interceptor that reports how much of each response body has been read to the listener.
 */
class ProgressNetworkInterceptor(private val progressListener: ProgressListener) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // A response with no body is returned untouched, so no progress is reported for it.
        val body = response.body ?: return response
        return response.newBuilder().body(ProgressResponseBody(body, progressListener)).build()
    }

    private class ProgressResponseBody(
        private val body: ResponseBody,
        private val progressListener: ProgressListener
    ) : ResponseBody() {

        /**
         * Created lazily on the first source() call and then reused, so every read goes through
         * one wrapper and one running total.
         */
        private val source: BufferedSource by lazy {
            object : ForwardingSource(body.source()) {
                var totalBytesRead = 0L

                override fun read(sink: Buffer, byteCount: Long): Long {
                    val bytesRead = super.read(sink, byteCount)
                    // -1 marks the end of the body.
                    totalBytesRead += if (bytesRead != -1L) bytesRead else 0
                    // Runs on every read, including the final one that returns -1; contentLength
                    // may be -1 when unknown. Two 1000-byte reads of a 2000-byte body report
                    // (1000, 2000, false), (2000, 2000, false), then (2000, 2000, true).
                    progressListener.update(totalBytesRead, body.contentLength(), bytesRead == -1L)
                    return bytesRead
                }
            }.buffer()
        }

        override fun contentType(): MediaType? = body.contentType()

        override fun contentLength(): Long = body.contentLength()

        override fun source(): BufferedSource = source
    }
}
