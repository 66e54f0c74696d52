/*
 * Adds an SmscMobileId header with the delegate's current value, read again for each request; when
 * the delegate returns null, the request goes on without the header.
 */
package be.garvevel.mobile.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Okhttp interceptor that adds the app's smscMobileId
 */
internal class SmscMobileIdInterceptor(
    private val delegate: SmscMobileIdInterceptorDelegate
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        delegate.currentSmscMobileIdValue()?.let {
            builder.addHeader("SmscMobileId", it)
        }
        return chain.proceed(builder.build())
    }
}
