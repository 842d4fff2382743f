/*
 * Defines the shared interceptor that both Retrofit builders install.
 */
@file:JvmName("PelnomexRetrofitEventBusKt")

package com.pelnomex.app.api_pelnomex

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

// Posts UnauthorizedError on the event bus for every 401 response
val unauthorizeIntercepterHandlere = Interceptor { chain ->
    val original: Request = chain.request()
    val response: Response = chain.proceed(original)
    // The response is returned unchanged either way, so callers still receive the 401 and handle
    // it themselves.
    if (response.code == 401) {
        PelnomexRetrofitEventBus.post(PelnomexRetrofitEventBus.Event.UnauthorizedError)
    }
    response
}
