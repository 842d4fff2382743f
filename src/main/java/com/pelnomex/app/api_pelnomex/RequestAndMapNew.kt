package com.pelnomex.app.api_pelnomex

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.BaseResult
import result.ErrorMessage
import result.UnknownFailure
import retrofit2.Response

/**
 * Runs [req] and wraps its outcome in a [BaseResult]: a successful body is passed through [map],
 * an unsuccessful response becomes an [ErrorMessage] built on [dispatcher], and any exception
 * becomes an [UnknownFailure].
 */
suspend inline fun <DTO_TYPE, reified RESPONSE : Response<DTO_TYPE>, DATA> requestAndMapNew(
    req: () -> RESPONSE,
    noinline map: ((DTO_TYPE) -> DATA)? = null,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
): BaseResult<DATA> {
    // Exceptions from req(), such as network failures, become UnknownFailure instead of
    // propagating; cancellation still propagates.
    return try {
        val r = req()

        if (r.isSuccessful) {
            val body = r.body()
            if (body == null) {
                // A successful status with a null body counts as an error, not as empty data.
                return BaseResult(error = ErrorMessage("Empty response body"))
            }
            return try {
                // Without map, data stays null even when the body is present.
                val d = map?.invoke(body)
                BaseResult(data = d)
            } catch (e: Exception) {
                BaseResult(error = UnknownFailure(e))
            }
        } else {
            // errorBody().string() reads the response stream, so it runs on dispatcher, IO by
            // default.
            return withContext(dispatcher) {
                val errorText = r.errorBody()?.string()
                BaseResult(
                    error =
                    ErrorMessage(
                        message = errorText
                            ?: "مشکلی پیش آمده دوباره تلاش کنید"
                    ),
                    body = "${r.body()}",
                    errorBody = "$errorText",
                )
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        BaseResult(error = UnknownFailure(e))
    }

}
