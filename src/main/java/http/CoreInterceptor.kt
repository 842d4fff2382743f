package http

import ir.tapsell.core.DisplayMetricsHelper
import okhttp3.Interceptor
import okhttp3.Response

/** Names the app the SDK runs in on every SDK request. */
class CoreInterceptor(private val core: DisplayMetricsHelper?) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val packageName = core?.context?.packageName ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("package-name", packageName).build())
    }
}
