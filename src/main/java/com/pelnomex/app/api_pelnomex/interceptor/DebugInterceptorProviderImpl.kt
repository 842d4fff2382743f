/*
 * DebugInterceptorProvider implementation that leaves the OkHttp builder unchanged, so the client
 * gets no extra interceptors from here.
 */
package com.pelnomex.app.api_pelnomex.interceptor

import android.content.Context

import okhttp3.OkHttpClient

class DebugInterceptorProviderImpl : DebugInterceptorProvider {
    override fun addDebugInterceptors(
        builder: OkHttpClient.Builder,
        context: Context
    ) {
        // This implementation adds no interceptors.
    }
}
