/*
 * Lazily builds one OkHttpClient under a lock on the object, adding gzip, user-info and core
 * interceptors, and returns the same client on later calls.
 */
package app.pelnomex.support

import http.CoreInterceptor
import app.network.UserInfoHeaderInterceptor as UserInfoSupport
import ir.tapsell.core.GzipInterceptor
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Holds the shared [OkHttpClient]. It is built on first access and reused afterwards.
 */
object HttpClientProvider {

    lateinit var instance: OkHttpClient

    @JvmStatic
    val client: OkHttpClient
        get() = synchronized(this) {
            if (!::instance.isInitialized) {
                val core = CoreHolder.instance
                ContextHolder.get()
                val userInfoHolder = UserInfoHolderProvider.get()

                val builder = OkHttpClient.Builder()
                    .dispatcher(Dispatcher())
                // OkHttp runs application interceptors in the order they are added, so the gzip
                // interceptor sees each request first and the core interceptor sees it last before
                // the network.
                val interceptors = buildList<Interceptor> {
                    add(GzipInterceptor())
                    add(UserInfoSupport(userInfoHolder))
                    add(CoreInterceptor(core))
                }
                for (interceptor in interceptors) {
                    builder.addInterceptor(interceptor)
                }
                instance = builder.build()
            }
            instance
        }
}
