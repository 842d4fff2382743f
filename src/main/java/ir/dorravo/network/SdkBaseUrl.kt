package ir.dorravo.network

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * System property that, when set to a URL, replaces the hosts of all the SDK's servers (config,
 * gateway, crash store) with it, keeping each request's path; unset, the URLs in the code are used.
 */
const val SDK_BASE_PROPERTY = "dorravo.sdk.base"

/** Where a request to [url] goes: [url] itself, or the same path under the [SDK_BASE_PROPERTY] URL. */
fun sdkUrl(url: HttpUrl): HttpUrl {
    val base = System.getProperty(SDK_BASE_PROPERTY)?.toHttpUrlOrNull() ?: return url
    val basePath = base.encodedPath.trimEnd('/')
    return url.newBuilder()
        .scheme(base.scheme)
        .host(base.host)
        .port(base.port)
        .encodedPath(basePath + url.encodedPath)
        .build()
}
