/*
 * Builds one Retrofit instance for the API at construction and hands out service proxies from it.
 * The instance gets the base URL, scalar and Gson converters, and an OkHttp client. That client's
 * interceptors add the user token and app version headers, report 401 responses on the event bus,
 * and add whatever the debug provider installs. All services from createService share that client.
 */
package com.pelnomex.app.api_pelnomex

import android.content.Context
import app.prefs.AppPreferences
import com.pelnomex.app.api_pelnomex.interceptor.DebugInterceptorProviderImpl
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class BaseRetrofitNew(
    private val koinLocalStorage: AppPreferences,
    private val version: String,
    private val context: Context
) {
    private val retrofitApi: Retrofit

    init {
        // Retrofit tries converters in the order added, so String and primitive bodies go through
        // the scalars converter before Gson sees them. The base URL comes from the system property
        // named by API_BASE_PROPERTY when it is set, else from API_BASE_URL.
        retrofitApi = Retrofit.Builder()
            .baseUrl(System.getProperty(API_BASE_PROPERTY, API_BASE_URL))
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
    }

    private val okHttpClient: OkHttpClient
        get() {
            val builder = OkHttpClient.Builder()
                .addInterceptor(HeaderInterceptor())
                .addInterceptor(unauthorizeIntercepterHandlere)
            DebugInterceptorProviderImpl().addDebugInterceptors(builder, context)
            return builder.build()
        }

    fun <S> createService(serviceClass: Class<S>): S = retrofitApi.create(serviceClass)

    inner class HeaderInterceptor : Interceptor {

        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val original = chain.request()
            val requestBuilder = original.newBuilder()
            // The token is read on every request, so a changed token applies without rebuilding
            // the client. With no stored token, the header is sent with an empty value.
            val authUserToken = koinLocalStorage.prefs.getString("user_token", "")
            requestBuilder.addHeader(HEADER_NAME_USER_TOKEN, authUserToken ?: "")
                .addHeader(HEADER_APP_VERSION, version)
                .method(original.method, original.body)
            return chain.proceed(requestBuilder.build())
        }
    }

    companion object {

        const val API_BASE_URL = "https://api.videoservice.example/api/"

        private const val HEADER_NAME_USER_TOKEN = "X-USER-TOKEN"
        private const val HEADER_APP_VERSION = "x-app-version"
        const val API_V1: String = "v1"
        const val API_V2: String = "v2"
        const val API_V3: String = "v3"

        const val HEADER_DEVICE_TYPE: String = "x-device-type"
        const val DEVICE_TYPE_WEB: String = "web"

    }
}
