package app.network

import ir.tapsell.core.e
import ir.tapsell.core.moshi.a_2
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

class ApiClientFactory(val httpClient: OkHttpClient) {
    /**
     * Every service built here shares this one OkHttpClient, so its interceptors apply to all
     * calls.
     */
    fun <T> createService(baseUrl: String, service: Class<T>, moshi: a_2): T {
        // Retrofit rejects a base URL whose path lacks a trailing slash, so baseUrl must end in
        // "/".
        val retrofit = Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(MoshiConverterFactory.create(moshi.a))
                .callbackExecutor(e.a).client(httpClient)
                .build()


        return retrofit.create(service)
    }
}
