package com.pelnomex.app.selvoro.detail.viewmodel.mvi.intent

import app.support.ApiError
import result.BaseResult

/** Runs [block] with the data when the request succeeded. */
suspend fun <T> BaseResult<T>.mapSuspend(block: suspend (T?) -> Unit) {
    if (isSuccessful) block(data)
}

/** The failure a request ended with. */
class ResultFailure(val exception: ApiError?)

/** Runs [block] with the failure when the request failed. */
inline fun <T> BaseResult<T>.error(block: ResultFailure.() -> Unit) {
    if (!isSuccessful) ResultFailure(error).block()
}
