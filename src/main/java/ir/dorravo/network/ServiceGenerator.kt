/*
 * Creates a Retrofit implementation of an API interface for one base URL, using the shared HTTP
 * client and the given Moshi instance.
 */
package ir.dorravo.network

import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.internal.cpuExecutor
import ir.dorravo.utils.moshi.MoshiJsonConverterFactory
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal object ServiceGenerator {

    fun <T> createService(baseUrl: String, api: Class<T>, moshi: MetrixMoshi): T =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiJsonConverterFactory())
            .addConverterFactory(MoshiConverterFactory.create(moshi.moshi))
            .callbackExecutor(cpuExecutor())
            .client(HttpClientProvider.provideClient())
            .build()
            .create(api)
}
