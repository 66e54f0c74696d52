package be.garvevel.mobile.network.interceptors

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Okhttp interceptor that adds the Bearer token to the current stream.
 */
internal class AccessTokenInterceptor(
    private val delegate: AccessTokenInterceptorDelegate
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()

        // Add Bearer to request
        delegate.currentAccessTokenValue()?.let {
            // When the delegate has no token the request goes out without an Authorization header,
            // so RefreshTokenAuthenticator returns null on a 401 for it and never tries a refresh.
            builder.addHeader("Authorization", "Bearer $it")
        }

        return chain.proceed(builder.build())
    }
}
