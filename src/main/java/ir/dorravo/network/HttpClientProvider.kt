package ir.dorravo.network

import ir.dorravo.internal.network.ServiceGeneratorKt
import okhttp3.OkHttpClient

/** The SDK's HTTP client: the shared one (user agent, io threads) with requests sent where [sdkUrl] says. */
internal object HttpClientProvider {
    private val client: OkHttpClient by lazy {
        ServiceGeneratorKt.getHttpClient().newBuilder()
            .addInterceptor { chain ->
                val request = chain.request()
                chain.proceed(request.newBuilder().url(sdkUrl(request.url)).build())
            }
            .build()
    }

    fun provideClient(): OkHttpClient = client
}
