package be.garvevel.mobile.network.interceptors

import be.garvevel.mobile.common.generateFullBaseUrlWhenNeeded
import okhttp3.Interceptor
import okhttp3.Response

/**
In some occasions (NSLookup), we delay the parsing of the API domain to a later point in time.
For these calls, we send a 'dummy.schoolportal.example' domain (the Retrofit base URL), and substitute it with the real domain
here, once these calls are ready to be made.
 */
internal class SessionInterceptor(
    private val delegate: SessionInterceptorDelegate
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Replace base url when it's our dummy
        return when (val domain = delegate.currentDomainValue()) {
            // With no domain known yet, even dummy-host requests go out unchanged to the dummy
            // host.
            null -> {
                chain.proceed(chain.request())
            }
            else -> {
                // Only the exact placeholder host is rewritten; scheme, path and query from the
                // original URL are kept.
                if (chain.request().url.host == "dummy.schoolportal.example") {
                    val oldUrl = chain.request().url.newBuilder()
                    // host() throws IllegalArgumentException if the generated value is not a valid
                    // host name.
                    val newUrl = oldUrl.host(domain.generateFullBaseUrlWhenNeeded()).build()
                    val request = chain.request().newBuilder().url(newUrl).build()
                    chain.proceed(request)
                } else {
                    chain.proceed(chain.request())
                }
            }
        }
    }

}
