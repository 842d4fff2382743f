/*
 * Adds standard headers (SDK version, platform, user id) to each outgoing request, unless a
 * NoStandardHeaders annotation on the Retrofit method or a request tag narrows the set to its
 * listed entries.
 */
package app.network

import ir.tapsell.core.TapsellIdStore as g_2
import ir.tapsell.core.network.NoStandardHeaders
import ir.tapsell.core.network.NoStandardHeadersInfo as Info
import runtime.SdkPlatform as Platform
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

class UserInfoHeaderInterceptor(
    private val userInfoHolder: g_2,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val invocation = request.tag(Invocation::class.java)
        // The method annotation wins, and the request tag is only consulted when no method
        // annotation is found.
        val annotation = invocation?.method()?.getAnnotation(NoStandardHeaders::class.java)
            ?: request.tag(NoStandardHeaders::class.java)

        // Without an annotation the default header set is sent
        val only = annotation?.only?.toSet() ?: Info.values().toSet()
        val builder = request.newBuilder()
        if (Info.SdkVersion in only) {
            builder.addHeader("sdk-version-name", "1.1.0")
        }
        if (Info.Platform in only) {
            builder.addHeader("platform", Platform.current.name)
        }
        // An empty stored id is treated as absent, so no user-id header is sent.
        val userId = userInfoHolder.id.takeIf { it.isNotEmpty() }
        if (Info.UserId in only && userId != null) {
            builder.addHeader("user-id", userId)
        }
        val newRequest = builder.build()

        return chain.proceed(newRequest)
    }
}
