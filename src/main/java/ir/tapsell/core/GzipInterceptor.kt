/*
 * OkHttp interceptor that gzips request bodies for Retrofit calls whose method carries
 * GzipEnabled, and adds a Content-Encoding header.
 */
package ir.tapsell.core

import network.GzipEnabled
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

class GzipInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val originalBody = originalRequest.body
        // Requests with no Retrofit Invocation tag, or with no body, are sent unchanged.
        val invocation = originalRequest.tag(Invocation::class.java)
        return if (invocation != null &&
            invocation.method().isAnnotationPresent(GzipEnabled::class.java) &&
            originalBody != null
        ) {
            val compressedRequest = originalRequest.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(originalRequest.method, GzipRequestBody(originalBody))
                .build()
            chain.proceed(compressedRequest)
        } else {
            chain.proceed(originalRequest)
        }
    }
}
