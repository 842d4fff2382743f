/*
 * Sends a header-only Retrofit call asynchronously and passes one response header to a callback.
 * Transport failures and non-success codes are logged under the caller's tags rather than
 * returned. A successful response without the header invokes nothing.
 */
@file:JvmName("RetrofitKt")

package ir.dorravo.utils

import ir.dorravo.internal.log.Mlog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shared no-op default for callers that only need the request sent and any errors logged.
 */
private val onResponseHeaderStub: (String) -> Unit = {}

internal fun Call<Void>.callForHeader(
    headerName: String,
    errorLogTags: Array<String>,
    onResponse: (String) -> Unit = onResponseHeaderStub
) {
    enqueue(object : Callback<Void> {
        override fun onFailure(call: Call<Void>, t: Throwable) {
            Mlog.error.withTag(*errorLogTags).withError(t).log()
        }

        override fun onResponse(call: Call<Void>, response: Response<Void>) {
            if (response.successful()) {
                response.headers().get(headerName)?.run(onResponse)
            } else {
                Mlog.error.withTag(*errorLogTags).withError(NetworkFailureResponseException(response.code())).log()
            }
        }
    })
}

// By default, status codes up to 302 are treated as success
private fun Response<Void>.successful(acceptRedirects: Boolean = true): Boolean =
    if (acceptRedirects) code() in 200..302 else isSuccessful
