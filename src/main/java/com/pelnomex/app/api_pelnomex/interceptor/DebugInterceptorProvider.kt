/*
 * Contract for adding interceptors to an OkHttp client builder, given an Android Context.
 */
package com.pelnomex.app.api_pelnomex.interceptor

import android.content.Context

import okhttp3.OkHttpClient

interface DebugInterceptorProvider {
    fun addDebugInterceptors(builder: OkHttpClient.Builder, context: Context)
}
