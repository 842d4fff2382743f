/*
 * Holds the HTTP client for CourierService, which ServiceGenerator builds once per instance with
 * the given Moshi instance.
 */
package ir.dorravo.notification.network

import ir.dorravo.internal.MetrixMoshi
import ir.dorravo.network.ServiceGenerator

internal class NetworkCourier(moshi: MetrixMoshi) {
    val service = ServiceGenerator.createService(
        baseUrl = "https://gateway.sdk.example/",
        api = CourierService::class.java,
        moshi = moshi
    )
}
