/*
 * Adds Accept, User-Agent and Accept-Language headers to each request passing through, computing
 * their values from the app context on every call before handing the request on.
 */
package be.garvevel.mobile.network.interceptors

import android.content.Context
import android.os.Build
import be.albatroz.utils.Android
import be.garvevel.mobile.common.LanguageUtils
import be.garvevel.mobile.common.Utils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Okhttp interceptor that adds some common headers to the current stream.
 */
internal class CommonHeadersInterceptor(private val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()

        builder.addHeader("Accept", "application/json")
        // Built as SMSCAndroid+v:<version name>/<Build.MODEL>+RES:<resolution string>, so with
        // version name 2.1 the value starts SMSCAndroid+v:2.1/.
        builder.addHeader(
            "User-Agent", StringBuilder("SMSCAndroid")
                .append("+v:")
                .append(Android.getVersionName(context))
                .append('/')
                .append(Build.MODEL)
                .append("+RES:").append(Utils.getResolutionstring(context))
                .toString()
        )

        val acceptLanguageHeader = LanguageUtils.getAcceptLanguageHeader(context)

        builder.addHeader("Accept-Language", acceptLanguageHeader)

        return chain.proceed(builder.build())
    }
}
