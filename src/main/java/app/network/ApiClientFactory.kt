/*
 * Builds Retrofit service proxies that share one OkHttp client, decode bodies with the given Moshi
 * wrapper, and deliver callbacks on cpuExecutor.
 */
package app.network

import ir.tapsell.core.moshi.MoshiAdapterFactory as a_2
import support.cpuExecutor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class ApiClientFactory(val httpClient: OkHttpClient) {
    fun <T> createService(baseUrl: String, service: Class<T>, moshi: a_2): T {
        val retrofit = Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(MoshiConverterFactory.create(moshi.moshi))
                .callbackExecutor(cpuExecutor).client(httpClient)
                .build()


        // Each call builds a fresh Retrofit instance before creating the proxy.
        return retrofit.create(service)
    }
}
